/*
 * Shows the signed-in user's community profile: avatar, name, level, an experience bar, four
 * counter tiles, and a two-page pager with two tab labels. firstInitViews binds the views,
 * registers the click listeners and fills fragmentArrayList, which the adapter then serves to the
 * pager. Each time the fragment becomes visible, including the first time,
 * queryCommunityAccountInfo posts the user id and fills the header from the AccountInfoModel it
 * gets back. Tab styling is applied both by the page-change callback and by the tab clicks, so the
 * two paths must keep the same colours, sizes and typefaces.
 */
package com.pelnemex.manage.org.shopstore.soceity.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFansActivity;
import com.pelnemex.manage.org.shopstore.soceity.DynamicFollowActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AccountInfoModel;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * Acts as its own click listener: onClick tells the five registered views apart by id, so a view
 * added here needs both a listener and a case.
 */
public class SocietyTalkMineFragment extends BaseFragment implements View.OnClickListener{

    CcCircleImageView tm_new_home_fragment_layout_headimage;
    TextView tm_new_home_fragment_layout_name,tm_new_home_fragment_layout_code;
    TextView tm_text_lv,tm_text_exp,tm_new_home_fragment_layout_num_text1_1,tm_new_home_fragment_layout_num_text1_2;
    TextView tm_new_home_fragment_layout_num_text2_1,tm_new_home_fragment_layout_num_text2_2;
    TextView tm_new_home_fragment_layout_num_text3_1,tm_new_home_fragment_layout_num_text3_2;
    TextView tm_new_home_fragment_layout_num_text4_1,tm_new_home_fragment_layout_num_text4_2;
    /**
     * A plain View used as a bar; only its width changes, set in pixels from the level score.
     */
    View tm_progress;
    LinearLayout tm_new_home_fragment_layout_num_layout2,tm_new_home_fragment_layout_num_layout3;
    LinearLayout tm_follow_layout,tm_tui_layout;



    ViewPager tm_viewPager;

    TextView tm_tui_text,tm_follow_text;
    SocietyTalkNearbyFragment societyTalkNearbyFragment;
    SocietyTalkDiscussFragment societyTalkDiscussFragment;

    /**
     * Pager pages by index: 0 is the nearby fragment and 1 the discuss fragment. The tui tab maps
     * to 0 and the follow tab to 1, both in onPageSelected and in onClick.
     */
    ArrayList<Fragment> fragmentArrayList;


    public SocietyTalkMineFragment() {
        // The layout id goes to BaseFragment, which inflates it and hands the root to
        // firstInitViews.
        super(R.layout.tm_society_talk_mine_fragment);
    }

    @Override
    protected void firstInitViews(View view) {
        tm_viewPager = view.findViewById(R.id.tm_viewPager);

        tm_new_home_fragment_layout_headimage = view.findViewById(R.id.tm_new_home_fragment_layout_headimage3);
        tm_new_home_fragment_layout_name = view.findViewById(R.id.tm_new_home_fragment_layout_name);
        tm_new_home_fragment_layout_code = view.findViewById(R.id.tm_new_home_fragment_layout_code);


        tm_text_lv = view.findViewById(R.id.tm_text_lv);
        tm_text_exp = view.findViewById(R.id.tm_text_exp);
        tm_progress = view.findViewById(R.id.tm_progress);


        tm_new_home_fragment_layout_num_text1_1 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text1_1);
        tm_new_home_fragment_layout_num_text2_1 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text2_1);
        tm_new_home_fragment_layout_num_text3_1 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text3_1);
        tm_new_home_fragment_layout_num_text4_1 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text4_1);

        tm_new_home_fragment_layout_num_text1_2 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text1_2);
        tm_new_home_fragment_layout_num_text2_2 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text2_2);
        tm_new_home_fragment_layout_num_text3_2 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text3_2);
        tm_new_home_fragment_layout_num_text4_2 = view.findViewById(R.id.tm_new_home_fragment_layout_num_text4_2);

        tm_tui_text = view.findViewById(R.id.tm_tui_text);
        tm_follow_text = view.findViewById(R.id.tm_follow_text);
        tm_follow_layout = view.findViewById(R.id.tm_follow_layout);
        tm_tui_layout = view.findViewById(R.id.tm_tui_layout);

        tm_new_home_fragment_layout_num_layout2 = view.findViewById(R.id.tm_new_home_fragment_layout_num_layout2);
        tm_new_home_fragment_layout_num_layout3 = view.findViewById(R.id.tm_new_home_fragment_layout_num_layout3);


        // Only the two tab containers and three header views get listeners; onClick has no case
        // for other ids.
        tm_follow_layout.setOnClickListener(this);
        tm_tui_layout.setOnClickListener(this);

        // Both child fragments are built with the same argument 2, and each instance is created
        // once per firstInitViews call.
        societyTalkNearbyFragment = new SocietyTalkNearbyFragment(2);
        societyTalkDiscussFragment = new SocietyTalkDiscussFragment(2);

        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(societyTalkNearbyFragment);
        fragmentArrayList.add(societyTalkDiscussFragment);

        // The child fragment manager keeps the pages nested in this fragment. The adapter reads
        // fragmentArrayList, so the list has to be filled before setAdapter.
        tm_viewPager.setAdapter(new MyMinePageAdapter(getChildFragmentManager()));
        tm_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected label becomes bold at 16sp in text_default34 and the other normal
                // at 15sp in text_default69. Any position other than 0 or 1 leaves the labels as
                // they are.
                if(position==0){
                    tm_tui_text.setTextColor(getResources().getColor(R.color.text_default34));
                    tm_tui_text.setTextSize(16);

                    tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
                    tm_follow_text.setTextSize(15);

                    tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if(position==1){
                    tm_tui_text.setTextColor(getResources().getColor(R.color.text_default69));
                    tm_tui_text.setTextSize(15);

                    tm_follow_text.setTextColor(getResources().getColor(R.color.text_default34));
                    tm_follow_text.setTextSize(16);

                    tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tm_new_home_fragment_layout_code.setOnClickListener(this);
        tm_new_home_fragment_layout_num_layout2.setOnClickListener(this);
        tm_new_home_fragment_layout_num_layout3.setOnClickListener(this);
    }

    @Override
    protected void onFirstUserVisible() {
        // The first time the fragment is shown, the header loads from the server.
        queryCommunityAccountInfo();
    }




    @Override
    protected void onUserVisible() {
        // Every later return to view reloads, so the counters and level reflect the latest server
        // values.
        queryCommunityAccountInfo();
    }



    @Override
    protected void onUserInvisible() {

    }
    @Override
    protected void DetoryViewAndThing() {

    }


    /**
     * An inner class, not static, so it can read the enclosing fragment's list. Its count is the
     * list size, 2 here.
     */
    public class MyMinePageAdapter extends FragmentPagerAdapter {

        public MyMinePageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance rather than creating a new fragment, so each page keeps
            // the object built in firstInitViews.
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Restyles the labels at once, then moves to page 1. If the page actually changes,
            // onPageSelected runs and applies the same styling again.
            case R.id.tm_follow_layout:
                tm_tui_text.setTextColor(getResources().getColor(R.color.text_default69));
                tm_tui_text.setTextSize(15);
                tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tm_follow_text.setTextColor(getResources().getColor(R.color.text_default34));
                tm_follow_text.setTextSize(16);
                tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tm_viewPager.setCurrentItem(1);
                    break;
            // Mirror of the follow case: highlights the tui label and moves to page 0.
            case R.id.tm_tui_layout:
                tm_tui_text.setTextColor(getResources().getColor(R.color.text_default34));
                tm_tui_text.setTextSize(16);
                tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
                tm_follow_text.setTextSize(15);

                tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tm_viewPager.setCurrentItem(0);
                break;
            // The counter tiles at layout2 and layout3 open their own list activities; the other
            // tiles are not clickable.
            case R.id.tm_new_home_fragment_layout_num_layout2:
                startActivity(new Intent(getActivity(), DynamicFollowActivity.class));
                break;
            case R.id.tm_new_home_fragment_layout_num_layout3:
                startActivity(new Intent(getActivity(), DynamicFansActivity.class));
                break;
            case R.id.tm_new_home_fragment_layout_code:
                startActivity(new Intent(getActivity(), PersonalDocumentActivity.class));
                break;
        }
    }

    public void queryCommunityAccountInfo(){
        // The URL is the base URL for 8090 plus the endpoint path. The body carries the current
        // user's id. Object mode with AccountInfoModel as the class is what lets dealMessage cast
        // message.obj. hasError and hasNoData do nothing, so on failure the header keeps whatever
        // it showed before.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"community/queryCommunityAccountInfo")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(AccountInfoModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        // The cast only holds because setClass above named AccountInfoModel.
                        AccountInfoModel infoModel = (AccountInfoModel) message.obj;
                        CommomUtil.getIns().imageLoaderUtil.display(infoModel.getHeardImg(),tm_new_home_fragment_layout_headimage );
                        tm_new_home_fragment_layout_name.setText(infoModel.getUserName());
                        // The level is appended to "Lv", so level 3 shows as "Lv3".
                        tm_text_lv.setText("Lv"+infoModel.getLevel());
                        // The score is shown out of a fixed 100; a score of "45" shows as
                        // "45/100".
                        tm_text_exp.setText(infoModel.getLevelScore()+"/100");

                        // progress bar width in dp follows the level score
                        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) tm_progress.getLayoutParams();
                        // Float.parseFloat needs a numeric score string. For example, "45" becomes
                        // 45dp, and dip2px turns that into pixels, so a full score of 100 gives a
                        // 100dp bar. The cast above requires tm_progress's parent to be an
                        // AutoRelativeLayout.
                        params.width = CommomUtil.getIns().dip2px(getActivity(),Float.parseFloat(infoModel.getLevelScore()));
                        tm_progress.setLayoutParams(params);


                        // Tiles 1 to 4 take list entries 0 to 3: the _1 view shows the number and
                        // the _2 view shows the title. The list must hold at least four entries,
                        // or List.get throws before the later tiles are set.
                        tm_new_home_fragment_layout_num_text1_1.setText(infoModel.getParamsVoList().get(0).getNumber());
                        tm_new_home_fragment_layout_num_text1_2.setText(infoModel.getParamsVoList().get(0).getTile());
                        tm_new_home_fragment_layout_num_text2_1.setText(infoModel.getParamsVoList().get(1).getNumber());
                        tm_new_home_fragment_layout_num_text2_2.setText(infoModel.getParamsVoList().get(1).getTile());
                        tm_new_home_fragment_layout_num_text3_1.setText(infoModel.getParamsVoList().get(2).getNumber());
                        tm_new_home_fragment_layout_num_text3_2.setText(infoModel.getParamsVoList().get(2).getTile());
                        tm_new_home_fragment_layout_num_text4_1.setText(infoModel.getParamsVoList().get(3).getNumber());
                        tm_new_home_fragment_layout_num_text4_2.setText(infoModel.getParamsVoList().get(3).getTile());
                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }
}
