/*
 * Drives a social screen with a three-tab header over one ViewPager, and each header tab swaps
 * which adapter the pager shows. The first header tab installs a two-page adapter of Nearby and
 * Discuss fragments built with 1, and the second installs one built with 0. The third installs a
 * single Mine page and hides the sub-tab row. Within the two-page adapters, a pair of sub-tabs
 * (tui and follow) and page swipes both restyle the sub-tab text, and clicks also record
 * view_select and pass it to the visible Nearby fragment. Every click goes from onClick through
 * AspectListener with a closure whose run calls handleClick, so all views and fragments set up in
 * firstInitViews must exist before any click arrives.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog;
import com.pelnemex.manage.org.shopstore.soceity.fragments.SocietyTalkDiscussFragment;
import com.pelnemex.manage.org.shopstore.soceity.fragments.SocietyTalkMineFragment;
import com.pelnemex.manage.org.shopstore.soceity.fragments.SocietyTalkNearbyFragment;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The fragment hands its layout to BaseFragment and is itself the click listener for its header
 * tabs, sub-tabs and add button.
 */
public class SocietyTalkMainFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout tm_new_home_fragment_layout_title1;
    LinearLayout tm_new_home_fragment_layout_title2;
    LinearLayout tm_new_home_fragment_layout_title3;
    TextView tm_new_home_fragment_layout_title1_text;
    View tm_new_home_fragment_layout_title1_view;
    TextView tm_new_home_fragment_layout_title2_text;
    View tm_new_home_fragment_layout_title2_view;
    TextView tm_new_home_fragment_layout_title3_text;
    View tm_new_home_fragment_layout_title3_view;
    TextView tm_tui_text;
    TextView tm_follow_text;
    LinearLayout tm_tui_layout,tm_follow_layout;
    ViewPager tm_viewPager;
    /**
     * These are the Nearby pages: the instance built with 0 sits in the first list and the one
     * built with 1 sits in the second, and handleClick picks between them by the adapter currently
     * set.
     */
    public SocietyTalkNearbyFragment societyTalkNearbyFragment,societyTalkNearbyFragment1;
    SocietyTalkMineFragment _societyTalkMineFragment;
    /**
     * These are the Discuss pages, paired the same way as the Nearby ones.
     */
    public SocietyTalkDiscussFragment societyTalkDiscussFragment,societyTalkDiscussFragment1;

    ImageView tm_add;

    /**
     * These lists back the three adapters: two Nearby/Discuss pairs and a one-item Mine list. The
     * adapters read them on every call, so they must be filled before setAdapter.
     */
    ArrayList<Fragment> fragmentArrayList,fragmentArrayList2,fragmentArrayList3;
    MyPageAdapter myPageAdapter;
    MyNewPageAdapter myPageAdapter2;
    MinePageAdapter minePageAdapter3;
    LinearLayout tm_title,tm_title_layout;

    int status = 1;
    /**
     * This holds the sub-tab index last chosen by click, 0 for tui and 1 for follow; only
     * handleClick writes it, and swiping leaves it unchanged.
     */
    public int view_select = 0;


    public SocietyTalkMainFragment() {
        super(R.layout.tm_society_talk_fragment);
    }

    /**
     * Looks up every view, wires the click and page listeners, builds the five page fragments and
     * three adapters, then starts on the adapter built from the 0 fragments; handleClick relies on
     * all of these fields being set.
     */
    @Override
    protected void firstInitViews(View view) {
        StatusBarCompat.compat2(getActivity());

        tm_new_home_fragment_layout_title1_text = (TextView) view.findViewById(R.id.tm_new_home_fragment_layout_title1_text);
        tm_new_home_fragment_layout_title1_view = view.findViewById(R.id.tm_new_home_fragment_layout_title1_view);
        tm_new_home_fragment_layout_title2_text = (TextView) view.findViewById(R.id.tm_new_home_fragment_layout_title2_text);
        tm_new_home_fragment_layout_title2_view = view.findViewById(R.id.tm_new_home_fragment_layout_title2_view);
        tm_new_home_fragment_layout_title3_text = (TextView) view.findViewById(R.id.tm_new_home_fragment_layout_title3_text);
        tm_new_home_fragment_layout_title3_view = view.findViewById(R.id.tm_new_home_fragment_layout_title3_view);
        tm_new_home_fragment_layout_title1 = (LinearLayout) view.findViewById(R.id.tm_new_home_fragment_layout_title1);
        tm_new_home_fragment_layout_title2 = (LinearLayout) view.findViewById(R.id.tm_new_home_fragment_layout_title2);
        tm_new_home_fragment_layout_title3 = (LinearLayout) view.findViewById(R.id.tm_new_home_fragment_layout_title3);
        tm_tui_text = (TextView) view.findViewById(R.id.tm_tui_text);
        tm_follow_text = (TextView) view.findViewById(R.id.tm_follow_text);
        tm_tui_layout = (LinearLayout) view.findViewById(R.id.tm_tui_layout);
        tm_follow_layout = (LinearLayout) view.findViewById(R.id.tm_follow_layout);
        // Both sub-tabs route to onClick and from there to handleClick.
        tm_follow_layout.setOnClickListener(this);
        tm_tui_layout.setOnClickListener(this);
        tm_viewPager = (ViewPager) view.findViewById(R.id.tm_viewPager);
        tm_add = (ImageView) view.findViewById(R.id.tm_add);
        tm_title = (LinearLayout) view.findViewById(R.id.tm_title);
        tm_title_layout = (LinearLayout) view.findViewById(R.id.tm_title_layout);

        // Swiping restyles the sub-tabs to match the page without touching view_select or the
        // Nearby fragment.
        tm_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected label gets colour text_default34, size 16 and bold, and the other
                // gets text_default69, size 15 and normal, which is the same pair of looks
                // handleClick applies. Only positions 0 and 1 are handled, and these are the only
                // positions the adapters here have.
                if (position==0){
                    tm_tui_text.setTextColor(getResources().getColor(R.color.text_default34));
                    tm_tui_text.setTextSize(16);
                    tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
                    tm_follow_text.setTextSize(15);
                    tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if (position==1){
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


        tm_new_home_fragment_layout_title1.setOnClickListener(this);
        tm_new_home_fragment_layout_title2.setOnClickListener(this);
        tm_new_home_fragment_layout_title3.setOnClickListener(this);
        // The constructor argument separates the two sets: 0 for the set under myPageAdapter, 1
        // for the set under myPageAdapter2.
        societyTalkNearbyFragment = new SocietyTalkNearbyFragment(0);
        societyTalkDiscussFragment = new SocietyTalkDiscussFragment(0);
        societyTalkNearbyFragment1 = new SocietyTalkNearbyFragment(1);
        societyTalkDiscussFragment1 = new SocietyTalkDiscussFragment(1);
        _societyTalkMineFragment = new SocietyTalkMineFragment();
        // Order within each list is the page order: index 0 is Nearby and index 1 is Discuss,
        // matching sub-tab positions 0 (tui) and 1 (follow).
        fragmentArrayList=new ArrayList<Fragment>();
        fragmentArrayList.add(societyTalkNearbyFragment);
        fragmentArrayList.add(societyTalkDiscussFragment);
        fragmentArrayList2=new ArrayList<Fragment>();
        fragmentArrayList2.add(societyTalkNearbyFragment1);
        fragmentArrayList2.add(societyTalkDiscussFragment1);
        fragmentArrayList3=new ArrayList<Fragment>();
        fragmentArrayList3.add(_societyTalkMineFragment);
        // All three adapters share one FragmentManager and one pager, and only one of them is
        // attached at a time.
        myPageAdapter = new MyPageAdapter(getFragmentManager());
        myPageAdapter2 = new MyNewPageAdapter(getFragmentManager());
        minePageAdapter3 = new MinePageAdapter(getFragmentManager());
        // The initial state shows the 0-built pair, which is what the second header tab selects,
        // not the first.
        tm_viewPager.setAdapter(myPageAdapter);
        tm_add.setOnClickListener(this);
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

    /**
     * This is the listener for every clickable view here. The fragment, the view and a join point
     * made from ajc$tjp_0 are packed into a closure, so handleClick runs through AspectListener
     * rather than being called here.
     */
    @Override
    public void onClick(View v) {
        // woven click: the aspect decides whether handleClick runs
        try {
            // The state array order is this, v, then the join point, and the closure's run casts
            // them back in that order, so both places must change together.
            AspectListener.aspectOf().onClickListener(new SocietyTalkMainFragmentClickClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged instead of being
            // wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Casting to the inferred type parameter T lets a checked exception leave a method that
     * declares none. The RuntimeException return type is never produced; it only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }



    /**
     * This pager adapter serves fragmentArrayList, the 0-built pair, and reads the list on every
     * call, so the list's size is the page count.
     */
    public class MyPageAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            // The item id is the fragment's hashCode rather than its position, and
            // FragmentPagerAdapter uses this id when tagging and finding page fragments. As a
            // result, the same position under different adapters is looked up by each fragment's
            // own id.
            long ID = fragmentArrayList.get(position).hashCode();
            return ID;
        }
    }

    /**
     * This adapter has the same shape over fragmentArrayList2, the 1-built pair shown by the first
     * header tab.
     */
    public class MyNewPageAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public MyNewPageAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList2.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList2.size();
        }

        @Override
        public long getItemId(int position) {
            long ID = fragmentArrayList2.get(position).hashCode();
            return ID;
        }
    }

    /**
     * This single-page adapter serves fragmentArrayList3 and is shown by the third header tab.
     */
    public class MinePageAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public MinePageAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList3.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList3.size();
        }

        @Override
        public long getItemId(int position) {
            long ID = fragmentArrayList3.get(position).hashCode();
            return ID;
        }
    }

    /**
     * Does the click work once the closure runs, dispatching on the view id. Because the method is
     * static, the fragment arrives as a parameter and every field access goes through it.
     */
    static final void handleClick(SocietyTalkMainFragment totalStoreFragment, View view, JoinPoint joinPoint) {

        switch (view.getId()) {

            // Choosing tui styles it as selected, records 0, moves the pager to Nearby, then tells
            // the current adapter's Nearby fragment.
            case R.id.tm_tui_layout:
                totalStoreFragment.tm_tui_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default34));
                totalStoreFragment.tm_tui_text.setTextSize(16);
                totalStoreFragment.tm_follow_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default69));
                totalStoreFragment.tm_follow_text.setTextSize(15);
                totalStoreFragment.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                totalStoreFragment.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // view_select must be set before setTextBack, which receives it.
                totalStoreFragment.view_select = 0;
                totalStoreFragment.tm_viewPager.setCurrentItem(0);
                // The selection goes to the Nearby instance of the two-page adapter that is set:
                // the one built with 1 under myPageAdapter2, otherwise the one built with 0.
                (totalStoreFragment.tm_viewPager.getAdapter() == totalStoreFragment.myPageAdapter2 ? totalStoreFragment.societyTalkNearbyFragment1 : totalStoreFragment.societyTalkNearbyFragment).setTextBack(totalStoreFragment.view_select);

                break;

            // This mirrors the tui case: follow is styled as selected, view_select becomes 1 and
            // the pager moves to page 1 (Discuss).
            case R.id.tm_follow_layout:
                totalStoreFragment.tm_tui_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default69));
                totalStoreFragment.tm_tui_text.setTextSize(15);
                totalStoreFragment.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                totalStoreFragment.tm_follow_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default34));
                totalStoreFragment.tm_follow_text.setTextSize(16);
                totalStoreFragment.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                totalStoreFragment.view_select = 1;
                totalStoreFragment.tm_viewPager.setCurrentItem(1);
                (totalStoreFragment.tm_viewPager.getAdapter() == totalStoreFragment.myPageAdapter2 ? totalStoreFragment.societyTalkNearbyFragment1 : totalStoreFragment.societyTalkNearbyFragment).setTextBack(totalStoreFragment.view_select);

                break;

            // A new AddTalkModelDialog is created on every click and shown with tm_title.
            case R.id.tm_add:

                AddTalkModelDialog addTalkModelDialog = new AddTalkModelDialog(totalStoreFragment.getActivity());
                addTalkModelDialog.show(totalStoreFragment.tm_title);

                break;

            // The first header tab styles itself with size 18, bold and a white underline view,
            // gives the others size 17, normal and background #257af1, then installs the 1-built
            // adapter.
            case R.id.tm_new_home_fragment_layout_title1:
                totalStoreFragment.tm_new_home_fragment_layout_title1_text.setTextSize(18);

                totalStoreFragment.tm_new_home_fragment_layout_title1_text.setTypeface(Typeface.DEFAULT_BOLD);
                totalStoreFragment.tm_new_home_fragment_layout_title1_view.setBackgroundColor(Color.WHITE);

                totalStoreFragment.tm_new_home_fragment_layout_title2_text.setTextSize(17);

                totalStoreFragment.tm_new_home_fragment_layout_title2_text.setTypeface(Typeface.DEFAULT);
                totalStoreFragment.tm_new_home_fragment_layout_title2_view.setBackgroundColor(Color.parseColor("#257af1"));

                totalStoreFragment.tm_new_home_fragment_layout_title3_text.setTextSize(17);

                totalStoreFragment.tm_new_home_fragment_layout_title3_text.setTypeface(Typeface.DEFAULT);
                totalStoreFragment.tm_new_home_fragment_layout_title3_view.setBackgroundColor(Color.parseColor("#257af1"));


                // The sub-tab row that selectMine hides is shown again and the tui style is
                // reapplied, but view_select is not reset here.
                totalStoreFragment.tm_title_layout.setVisibility(View.VISIBLE);
                totalStoreFragment.tm_viewPager.setAdapter(totalStoreFragment.myPageAdapter2);
                totalStoreFragment.tm_tui_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default34));
                totalStoreFragment.tm_tui_text.setTextSize(16);
                totalStoreFragment.tm_follow_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default69));
                totalStoreFragment.tm_follow_text.setTextSize(15);
                totalStoreFragment.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                totalStoreFragment.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                break;
            // The second header tab uses the same styling with itself selected, and reinstalls
            // myPageAdapter, the state firstInitViews starts in.
            case R.id.tm_new_home_fragment_layout_title2:

                totalStoreFragment.tm_new_home_fragment_layout_title1_text.setTextSize(17);

                totalStoreFragment.tm_new_home_fragment_layout_title1_text.setTypeface(Typeface.DEFAULT);
                totalStoreFragment.tm_new_home_fragment_layout_title1_view.setBackgroundColor(Color.parseColor("#257af1"));

                totalStoreFragment.tm_new_home_fragment_layout_title2_text.setTextSize(18);

                totalStoreFragment.tm_new_home_fragment_layout_title2_text.setTypeface(Typeface.DEFAULT_BOLD);
                totalStoreFragment.tm_new_home_fragment_layout_title2_view.setBackgroundColor(Color.WHITE);

                totalStoreFragment.tm_new_home_fragment_layout_title3_text.setTextSize(17);

                totalStoreFragment.tm_new_home_fragment_layout_title3_text.setTypeface(Typeface.DEFAULT);
                totalStoreFragment.tm_new_home_fragment_layout_title3_view.setBackgroundColor(Color.parseColor("#257af1"));



                totalStoreFragment.tm_title_layout.setVisibility(View.VISIBLE);
                totalStoreFragment.tm_viewPager.setAdapter(totalStoreFragment.myPageAdapter);
                totalStoreFragment.tm_tui_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default34));
                totalStoreFragment.tm_tui_text.setTextSize(16);
                totalStoreFragment.tm_follow_text.setTextColor(totalStoreFragment.getResources().getColor(R.color.text_default69));
                totalStoreFragment.tm_follow_text.setTextSize(15);
                totalStoreFragment.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                totalStoreFragment.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                break;

            // The third header tab delegates to selectMine, which is public, so it can also be
            // called without a click.
            case R.id.tm_new_home_fragment_layout_title3:


                totalStoreFragment.selectMine();
                break;
        }
    }


    /**
     * Styles the third header tab as selected, hides the sub-tab row and shows the single Mine
     * page; the tui/follow styling and view_select are left as they were.
     */
    public void selectMine(){
        tm_new_home_fragment_layout_title1_text.setTextSize(17);

        tm_new_home_fragment_layout_title1_text.setTypeface(Typeface.DEFAULT);
        tm_new_home_fragment_layout_title1_view.setBackgroundColor(Color.parseColor("#257af1"));

        tm_new_home_fragment_layout_title2_text.setTextSize(17);

        tm_new_home_fragment_layout_title2_text.setTypeface(Typeface.DEFAULT);
        tm_new_home_fragment_layout_title2_view.setBackgroundColor(Color.parseColor("#257af1"));

        tm_new_home_fragment_layout_title3_text.setTextSize(18);

        tm_new_home_fragment_layout_title3_text.setTypeface(Typeface.DEFAULT_BOLD);
        tm_new_home_fragment_layout_title3_view.setBackgroundColor(Color.WHITE);

        tm_title_layout.setVisibility(View.GONE);

        tm_viewPager.setAdapter(minePageAdapter3);
    }



    @Override
    protected void DetoryViewAndThing() {

    }

    /**
     * This static description of the onClick execution join point is filled once by the static
     * initializer, and onClick passes it to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("SocietyTalkMainFragment.java", SocietyTalkMainFragment.class);
        // These signature strings describe onClick(View v) returning void on this class, so they
        // need to stay in step if onClick's name or parameters change.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.SocietyTalkMainFragment", "android.view.View", "v", "", "void"), 174);
    }

    static {
        // Runs at class load, so ajc$tjp_0 is set before the first onClick.
        ajc$preClinit();
    }
}
