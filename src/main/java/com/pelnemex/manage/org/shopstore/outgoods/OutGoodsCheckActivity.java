/*
 * Lets the user check each chosen outgoing goods item one at a time and returns the results to the
 * calling screen. The goods list arrives through the intent. handleListData groups it by goods id
 * for the detail list. Each item gets its own OutGoodsCheckFragment in a ViewPager, with an
 * "n/total" counter and a sliding orange line. Changing page saves the left page's entered number
 * into its model and refreshes whichever bottom list exists, while a right-hand panel slides in
 * and out with overlays that close it. Clicks pass through an aspect before reaching
 * onClickAroundBody, and the title's right button copies every fragment's input back, runs check()
 * and finishes with RESULT_OK.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.MyFragmentPageAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.OutCheckDetailAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.OutCheckThumbnailAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutGoodsCheckFragment;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.FragmentDataListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsPriceEditModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OutGoodsCheckActivity extends BaseActivity implements View.OnClickListener, FragmentDataListener {

    // Join point description of onClick, handed to the click aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Overlay views shown only while the side panel is open, as judgeTheBackGround sets them; the
     * left one toggles the panel, the up and down ones only close it.
     */
    LinearLayout tm_alpha_left;
    LinearLayout tm_linear_layout;
    LinearLayout tm_alpha_up;
    LinearLayout tm_alpha_down;
    LinearLayout tm_choose_pch;
    TextView tm_cancel;
    ViewPager tm_viewPager;
    RecyclerView tm_out_check_list;
    LinearLayout tm_show_total_num;//轮播图-总数量 或者单号
    TextView tm_total_num_percent;
    View tm_orange_line;
    ImageView tm_select_pic;
    LinearLayout tm_show_right;
    /**
     * True while the right-hand panel is slid into view; every startAnimation call flips it.
     */
    Boolean isOpen = false;
    /**
     * Last index a fragment reported through passTheData.
     */
    int position = 0;

    ArrayList<OutGoodsModel> chooseGoodsBeanList;//选择的商品的集合（轮播图的集合）

    private ArrayList<OutGoodsCheckFragment> outGoodsCheckFragmentArrayList;
    /**
     * Index of the page whose edit text is saved into its model on the next page change; set to
     * the new page after each change.
     */
    int prePos = 0;//默认第一个商品
    private OutCheckThumbnailAdapter outCheckThumbnailAdapter;
    private OutCheckDetailAdapter outCheckDetailAdapter;
    /**
     * True shows the per-goods detail list in a vertical layout, false the four-column thumbnail
     * grid.
     */
    Boolean isThumbnail = false;
    /**
     * Goods grouped by goods id, built by handleListData from chooseGoodsBeanList and fed to the
     * detail adapter.
     */
    ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList;
    /**
     * One-based number of the page on screen, used for the "n/total" counter and the orange line
     * offset.
     */
    int nowNum = 1;//现在查看的商品

    static {
        initStaticParts();
    }

    /**
     * Builds the join point static part once, at class load from the static block, so every
     * onClick can reuse it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("OutGoodsCheckActivity.java", OutGoodsCheckActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.OutGoodsCheckActivity",
                        "android.view.View", "v", "", "void"), 232);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_out_check_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("库存查验");
        // The right title button is the finish action, handled under title_right_button1.
        titleLayout.initRightButton1("完成", 0, this);
        tm_show_right = findViewById(R.id.tm_show_right);
        tm_linear_layout = findViewById(R.id.tm_linear_layout);
        tm_alpha_left = findViewById(R.id.tm_alpha_left);
        tm_alpha_left.setOnClickListener(this);
        tm_alpha_up = findViewById(R.id.tm_alpha_up);
        tm_alpha_down = findViewById(R.id.tm_alpha_down);
        tm_alpha_down.setOnClickListener(this);
        tm_alpha_up.setOnClickListener(this);

        tm_choose_pch = findViewById(R.id.tm_choose_pch);
        tm_choose_pch.setOnClickListener(this);

        tm_cancel = findViewById(R.id.tm_cancel);
        tm_cancel.setOnClickListener(this);

        tm_viewPager = findViewById(R.id.tm_viewPager);
        tm_out_check_list = findViewById(R.id.tm_out_check_list);
        tm_select_pic = findViewById(R.id.tm_select_pic);
        tm_select_pic.setOnClickListener(this);

        tm_show_total_num = findViewById(R.id.tm_show_total_num);
        tm_total_num_percent = findViewById(R.id.tm_total_num_percent);
        tm_orange_line = findViewById(R.id.tm_orange_line);
        // A -243 dp end margin starts the panel pushed off the right edge; startAnimation(-243)
        // later slides it into view by the same distance.
        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) tm_show_right.getLayoutParams();
        layoutParams.setMarginEnd(CommomUtil.getIns().dip2px(this, -243));
        tm_show_right.setLayoutParams(layoutParams);
        //填充轮播图
        outGoodsCheckFragmentArrayList = new ArrayList<>();
        // One fragment per chosen item, given its index; this relies on initDefaultData having
        // already filled chooseGoodsBeanList.
        for (int j = 0; j < chooseGoodsBeanList.size(); j++) {
            OutGoodsCheckFragment outGoodsCheckFragment = OutGoodsCheckFragment.newInstance(chooseGoodsBeanList.get(j), j);
            outGoodsCheckFragment.setFragmentDataListener(this);
            outGoodsCheckFragmentArrayList.add(outGoodsCheckFragment);
        }
        final MyFragmentPageAdapter adapter =
                new MyFragmentPageAdapter(getSupportFragmentManager(), outGoodsCheckFragmentArrayList);
        tm_viewPager.setAdapter(adapter);
        // Keeping every other page alive means each fragment's tm_check_editText exists when a
        // page change or the finish button reads it.
        tm_viewPager.setOffscreenPageLimit(outGoodsCheckFragmentArrayList.size() - 1);
        tm_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowNum = position + 1;
                tm_total_num_percent.setText(nowNum + "/" + chooseGoodsBeanList.size());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tm_orange_line.getLayoutParams();
                // Splits a 290 dp track evenly: with 4 items each segment is 72 dp after integer
                // division, and page 3 starts at 72 * 2 = 144 dp.
                int widthEverything = 290 / chooseGoodsBeanList.size();
                int widthFirst = 290 / chooseGoodsBeanList.size() * (nowNum - 1);
                layoutParams.width = CommomUtil.getIns().dip2px(OutGoodsCheckActivity.this, widthEverything);
                layoutParams.setMarginStart(CommomUtil.getIns().dip2px(OutGoodsCheckActivity.this, widthFirst));
                tm_orange_line.setLayoutParams(layoutParams);
                // Saves the number typed on the page being left before prePos moves on, so the
                // lists below show it after the refresh.
                chooseGoodsBeanList.get(prePos).setCheckedNumId(outGoodsCheckFragmentArrayList.get(prePos).
                        tm_check_editText.getText().toString());
                prePos = position;
                // Either adapter may still be null until changeAdapter has created it.
                if (outCheckThumbnailAdapter != null)
                    outCheckThumbnailAdapter.notifyDataSetChanged();
                if (outCheckDetailAdapter != null) {
                    outCheckDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //判断显示的背景
        judgeTheBackGround();
        //设置Adapter
        changeAdapter(isThumbnail);
        //判断是否显示轮播图-商品数量
        if (chooseGoodsBeanList.size() <= 1) {
            tm_show_total_num.setVisibility(View.GONE);
        } else {
            tm_total_num_percent.setText(nowNum + "/" + chooseGoodsBeanList.size());
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tm_orange_line.getLayoutParams();
            int widthEverything = 290 / chooseGoodsBeanList.size();
            int widthFirst = 290 / chooseGoodsBeanList.size() * (nowNum - 1);
            layoutParams1.width = CommomUtil.getIns().dip2px(OutGoodsCheckActivity.this, widthEverything);
            layoutParams1.setMarginStart(CommomUtil.getIns().dip2px(OutGoodsCheckActivity.this, widthFirst));
            tm_orange_line.setLayoutParams(layoutParams1);
        }

    }

    @Override
    public void initDefaultData(Intent intent) {
        chooseGoodsBeanList = (ArrayList<OutGoodsModel>) intent.getSerializableExtra("chooseGoodsBeanList");
        //设置详情（商品一键查验的集合）
        handleListData();
    }

    //处理某一个商品的多个批次为一个list
    private void handleListData() {
        //找到所有的商品规格
        outGoodsPriceEditModelArrayList = new ArrayList<>();
        // First pass: one group per distinct goods id, in order of first appearance; the else
        // branch only seeds the empty list.
        for (int i = 0; i < chooseGoodsBeanList.size(); i++) {
            if (outGoodsPriceEditModelArrayList.size() != 0) {
                boolean isHaving = false;
                for (int j = 0; j < outGoodsPriceEditModelArrayList.size(); j++) {
                    if (outGoodsPriceEditModelArrayList.get(j).getGoodsId().equals(chooseGoodsBeanList.get(i).getGoodsId())) {
                        isHaving = true;
                        break;
                    }
                }
                if (!isHaving) {
                    OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                    outGoodsPriceEditModel.setGoodsId(chooseGoodsBeanList.get(i).getGoodsId());
                    outGoodsPriceEditModel.setGoodsName(chooseGoodsBeanList.get(i).getGoodsName());
                    outGoodsPriceEditModel.setGoodsSpecifications(chooseGoodsBeanList.get(i).getGoodsSpecifications());
                    outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<OutGoodsModel>());
                    outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
                }
            } else {
                OutGoodsPriceEditModel outGoodsPriceEditModel = new OutGoodsPriceEditModel();
                outGoodsPriceEditModel.setGoodsId(chooseGoodsBeanList.get(i).getGoodsId());
                outGoodsPriceEditModel.setGoodsName(chooseGoodsBeanList.get(i).getGoodsName());
                outGoodsPriceEditModel.setGoodsSpecifications(chooseGoodsBeanList.get(i).getGoodsSpecifications());
                outGoodsPriceEditModel.setOutGoodsModelArrayList(new ArrayList<OutGoodsModel>());
                outGoodsPriceEditModelArrayList.add(outGoodsPriceEditModel);
            }
        }
        //根据商品规格将商品组合成为同一个零售价集合
        for (int j = 0; j < chooseGoodsBeanList.size(); j++) {
            for (int k = 0; k < outGoodsPriceEditModelArrayList.size(); k++) {
                if (chooseGoodsBeanList.get(j).getGoodsId().equals(outGoodsPriceEditModelArrayList.get(k).getGoodsId())) {
                    outGoodsPriceEditModelArrayList.get(k).getOutGoodsModelArrayList().add(chooseGoodsBeanList.get(j));
                    break;
                }
            }
        }
    }


    //判断显示的背景
    private void judgeTheBackGround() {
        // Open shows all three overlays; closed makes the left one GONE, while up and down become
        // INVISIBLE and so keep their layout space.
        if (isOpen) {
            tm_alpha_left.setVisibility(View.VISIBLE);
            tm_alpha_down.setVisibility(View.VISIBLE);
            tm_alpha_up.setVisibility(View.VISIBLE);
        } else {
            tm_alpha_left.setVisibility(View.GONE);
            tm_alpha_down.setVisibility(View.INVISIBLE);
            tm_alpha_up.setVisibility(View.INVISIBLE);
        }
    }


    // Click handling itself; run by the click aspect through OutGoodsCheckOnClickClosure
    static final void onClickAroundBody(OutGoodsCheckActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            // Choosing a batch or tapping the left overlay toggles the panel: 0 slides it back
            // out, -243 brings it in.
            case R.id.tm_choose_pch:
            case R.id.tm_alpha_left:
                if (activity.isOpen) {
                    activity.startAnimation(0);
                } else {
                    activity.startAnimation(-243);
                }
                break;
            case R.id.tm_select_pic:
                // Flips between grid and detail list and rebuilds the adapter for the new mode.
                activity.isThumbnail = !activity.isThumbnail;
                activity.changeAdapter(activity.isThumbnail);
                break;
            case R.id.tm_alpha_down:
            // The top and bottom overlays only close an open panel.
            case R.id.tm_alpha_up:
                if (activity.isOpen) {
                    activity.startAnimation(0);
                }
                break;
            case R.id.tm_cancel:
                activity.startAnimation(0);
                break;
            case R.id.title_right_button1: {
                // Copies every fragment's number into its model; the reason text is copied only
                // when the item has a non-empty otherNumber.
                for (int j = 0; j < activity.chooseGoodsBeanList.size(); j++) {
                    activity.chooseGoodsBeanList.get(j).setCheckedNumId(activity.outGoodsCheckFragmentArrayList.get(j).tm_check_editText.getText().toString());
                    if (!"".equals(activity.chooseGoodsBeanList.get(j).getOtherNumber()) && activity.chooseGoodsBeanList.get(j).getOtherNumber() != null) {
                        activity.chooseGoodsBeanList.get(j).setReason(activity.outGoodsCheckFragmentArrayList.get(j)
                                .tm_q_4_reason.getText().toString());
                    }
                }
                Intent intent = new Intent();
                // The updated list and the check() result go back to the caller with RESULT_OK.
                intent.putExtra("chooseGoodsBeanList", activity.chooseGoodsBeanList);
                intent.putExtra("check", activity.check());
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this activity, the view and the join point into a closure and hands it to the
            // aspect's onClickListener; only running that closure reaches onClickAroundBody.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new OutGoodsCheckOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //判断是否查验完成
    private boolean check() {
        // Returns false at the first unfinished item: status "2" always fails, "1" needs both a
        // number and a batch picture, "0" needs a number, and any other status passes.
        boolean isOK = true;
        for (int j = 0; j < chooseGoodsBeanList.size(); j++) {
            if (chooseGoodsBeanList.get(j).getCheckedStatus().equals("2")) {
                isOK = false;
                break;
            } else {
                if (chooseGoodsBeanList.get(j).getCheckedStatus().equals("1")) {
                    if (judgeIfEmpty(chooseGoodsBeanList.get(j).getCheckedNumId()) ||
                            judgeIfEmpty(chooseGoodsBeanList.get(j).getBatchPicUrl())) {
                        isOK = false;
                        break;
                    }
                } else if (chooseGoodsBeanList.get(j).getCheckedStatus().equals("0")) {
                    if (judgeIfEmpty(chooseGoodsBeanList.get(j).getCheckedNumId())) {
                        isOK = false;
                        break;
                    }
                }
            }
        }
        return isOK;
    }

    private boolean judgeIfEmpty(String id) {
        // Null, empty or whitespace-only text counts as empty.
        if (id == null)
            return true;
        else if ("".equals(id.trim()))
            return true;
        else
            return false;
    }

    //切换List的展示
    private void changeAdapter(Boolean isThumbnail) {
        // A new adapter is created on every switch; the other field keeps its old instance, which
        // onPageSelected still notifies.
        if (isThumbnail) {
            tm_select_pic.setImageResource(R.mipmap.tm_orange_circle_empty_choose);
            tm_out_check_list.setLayoutManager(new LinearLayoutManager(OutGoodsCheckActivity.this, LinearLayoutManager.VERTICAL, false));
            outCheckDetailAdapter = new OutCheckDetailAdapter(OutGoodsCheckActivity.this, outGoodsPriceEditModelArrayList);
            tm_out_check_list.setAdapter(outCheckDetailAdapter);
        } else {
            tm_select_pic.setImageResource(R.mipmap.tm_orange_circle_empty);
            tm_out_check_list.setLayoutManager(new GridLayoutManager(OutGoodsCheckActivity.this, 4));
            outCheckThumbnailAdapter = new OutCheckThumbnailAdapter(OutGoodsCheckActivity.this, chooseGoodsBeanList);
            tm_out_check_list.setAdapter(outCheckThumbnailAdapter);
        }
    }

    private void startAnimation(int distance) {
        // Animates to an absolute translationX over 500 ms, so -243 dp slides the panel in and 0
        // returns it to its starting spot.
        ObjectAnimator rotation1Animator = ObjectAnimator.ofFloat(
                tm_show_right, "translationX", CommomUtil.getIns().dip2px(this, distance)
        );
        rotation1Animator.setDuration(500);
        rotation1Animator.setInterpolator(
                new AccelerateDecelerateInterpolator());
        rotation1Animator.start();
        // After starting the animation the open state flips and the overlays are updated to match.
        isOpen = !isOpen;
        judgeTheBackGround();
    }

    @Override
    public void passTheData(int position) {
        this.position = position;
    }

    @Override
    public void getData() {
    }

    // Rethrows any throwable unchecked, so checked exceptions from the aspect pass through onClick
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so no checked exception has to be declared; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
