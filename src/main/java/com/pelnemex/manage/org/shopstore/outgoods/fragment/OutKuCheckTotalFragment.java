/*
 * Shows one OutGoodsCheckFragment page for each goods model that the host
 * ShopStoreChooseGoodsNewActivity reports as selected, and gives each page its model, its index
 * and this fragment as listener. A page counter "n/total" and an orange bar sized to one share of
 * 290 dp follow the current page. The value typed in a page's tm_check_editText is written into
 * that page's model through setCheckedNumId when the user leaves the page. The page still showing
 * is only written by fillTheLastCheckIdData, so that call has to come before the checked ids are
 * read.
 */
package com.pelnemex.manage.org.shopstore.outgoods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivity;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.MyFragmentPageAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.FragmentDataListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class OutKuCheckTotalFragment extends BaseFragment implements FragmentDataListener {


    ViewPager tm_viewPager;
    LinearLayout tm_linear_layout;
    TextView tm_cancel;
    LinearLayout tm_show_total_num;
    TextView tm_total_num_percent;
    View tm_orange_line;
    ShopStoreChooseGoodsNewActivity shopStoreChooseGoodsNewActivity;
    Boolean isOpen = false;
    private ArrayList<OutGoodsCheckFragment> outGoodsCheckFragmentArrayList;
    ArrayList<OutGoodsModel> chooseGoodsBeanList;
    int position = 0;
    /**
     * Index of the page whose edit text is saved when the selection changes; starts at 0 to match
     * the pager's first page.
     */
    int prePos = 0;
    /**
     * One-based number of the current page, used for the counter text and the bar offset.
     */
    int nowNum = 1;


    public OutKuCheckTotalFragment() {
        super(R.layout.tm_out_check_layout);
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void firstInitViews(View view) {
        tm_viewPager = view.findViewById(R.id.tm_viewPager);
        tm_linear_layout = view.findViewById(R.id.tm_linear_layout);
        tm_cancel = view.findViewById(R.id.tm_cancel);
        tm_show_total_num = view.findViewById(R.id.tm_show_total_num);
        tm_total_num_percent = view.findViewById(R.id.tm_total_num_percent);
        tm_orange_line = view.findViewById(R.id.tm_orange_line);
        // The layout is OutGoodsCheckActivity's; this step shows only its pager and count, the
        // wizard's own panel picks the batches.
        for (int id : new int[]{R.id.tm_alpha_left, R.id.tm_alpha_up, R.id.tm_alpha_down, R.id.tm_choose_pch, R.id.tm_out_check_list,
                R.id.tm_select_pic, R.id.tm_show_right, R.id.title_right_button1, R.id.tm_cancel})
            view.findViewById(id).setVisibility(View.GONE);
        // The cast requires the host to be ShopStoreChooseGoodsNewActivity; any other host throws
        // ClassCastException here.
        shopStoreChooseGoodsNewActivity = (ShopStoreChooseGoodsNewActivity) getActivity();
        outGoodsCheckFragmentArrayList = new ArrayList<>();
        // The checked ids are written into the models of this list, so the pages and the list must
        // stay index-aligned.
        chooseGoodsBeanList = shopStoreChooseGoodsNewActivity.getSelectedList();
        for (int i = 0; i < chooseGoodsBeanList.size(); i++) {
            OutGoodsCheckFragment outGoodsCheckFragment = OutGoodsCheckFragment.newInstance(chooseGoodsBeanList.get(i), i);
            outGoodsCheckFragment.setFragmentDataListener(this);
            outGoodsCheckFragmentArrayList.add(outGoodsCheckFragment);
        }
        MyFragmentPageAdapter myFragmentPageAdapter = new MyFragmentPageAdapter(getActivity().getSupportFragmentManager(), outGoodsCheckFragmentArrayList);
        tm_viewPager.setAdapter(myFragmentPageAdapter);
        // Keeps every page alive, so the edit text of any earlier page still exists when it is
        // read. With 4 goods the limit is 3; with 1 good it is 0, which ViewPager raises to its
        // minimum of 1.
        tm_viewPager.setOffscreenPageLimit(outGoodsCheckFragmentArrayList.size() - 1);
        tm_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with 4 goods and page index 2 selected: nowNum is 3, the text is "3/4",
                // the bar is 290/4 = 72 dp wide, and its start margin is 72*2 = 144 dp.
                nowNum = position + 1;
                tm_total_num_percent.setText(nowNum+"/"+chooseGoodsBeanList.size());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tm_orange_line.getLayoutParams();
                int percentWidth = 290 / chooseGoodsBeanList.size();
                int MarginStart = 290 / chooseGoodsBeanList.size() * (nowNum -1);
                layoutParams.width = CommomUtil.getIns().dip2px(getActivity(), percentWidth);
                layoutParams.setMarginStart(CommomUtil.getIns().dip2px(getActivity(), MarginStart));
                tm_orange_line.setLayoutParams(layoutParams);

                // Saves the page being left before prePos moves on. Swapping these two lines would
                // save the newly shown page instead and lose the edit.
                chooseGoodsBeanList.get(prePos).setCheckedNumId(outGoodsCheckFragmentArrayList.get(prePos).tm_check_editText.getText().toString());
                prePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (chooseGoodsBeanList.size() <= 1) {//只有1个商品 不显示
            tm_show_total_num.setVisibility(View.GONE);
        } else {
            // Sets the bar for page one before any selection event: with 2 goods the text is
            // "1/2", the width is 145 dp and the margin is 0.
            tm_total_num_percent.setText(nowNum+"/"+chooseGoodsBeanList.size());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tm_orange_line.getLayoutParams();
            int percentWidth = 290 / chooseGoodsBeanList.size();
            int MarginStart = 290 / chooseGoodsBeanList.size() * (nowNum -1);
            layoutParams.width = CommomUtil.getIns().dip2px(getActivity(), percentWidth);
            layoutParams.setMarginStart(CommomUtil.getIns().dip2px(getActivity(), MarginStart));
            tm_orange_line.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void passTheData(int position) {
        // Stores the index that a child page reports through FragmentDataListener.
        this.position = position;
    }

    /**
     * Saves the page now showing, which onPageSelected never reaches because that page has not
     * been left yet.
     */
    public void fillTheLastCheckIdData() {
        chooseGoodsBeanList.get(prePos).setCheckedNumId(outGoodsCheckFragmentArrayList.get(prePos).tm_check_editText.getText().toString());
    }

}
