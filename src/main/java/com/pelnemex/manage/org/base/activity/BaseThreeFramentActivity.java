/*
 * Hosts three fragments in a ViewPager behind three tab headers, each with a label and a hint
 * image. Subclasses call setTitle to label the tabs and map header taps to pages, and setFragments
 * to install the pages. They can also call setRefreshBrName to link each tab to a broadcast name
 * and a CheckMessage field. getRefresh asks commomUtil for red-point data and broadcasts one
 * "refreshHint" intent per linked tab. That receiver forwards it to ccHandlerHint, which shows or
 * hides that tab's hint. Selecting a page highlights its header, hides its hint and calls
 * onSelect.
 */
package com.pelnemex.manage.org.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.CcViewUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.model.CheckMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseThreeFramentActivity extends BaseActivity {

    LinearLayout all_bg;
    /**
     * flags[i] becomes true once tab i has a non-empty broadcast name; getRefresh sends hint
     * updates only for flagged tabs.
     */
    boolean[] flags = {false, false, false};
    String[] titles = {"标签1", "标签2", "标签3"};
    String[] brNames = {"", "", ""};
    String[] fileds = {"", "", ""};
    /**
     * titleCode[i] is the page that tab i opens when tapped; by default each tab opens its own
     * page.
     */
    int[] titleCode = {0, 1, 2};
    protected ImageView hint1;
    protected ImageView hint2;
    protected ImageView hint3;
    //标签
    protected TextView textView1;
    protected TextView textView2;
    protected TextView textView3;

    protected ViewPager viewPager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both arrays need at least three entries, since indexes 0 to 2 are read. The views must
     * already exist, so initView has to have run.
     */
    public void setTitle(String[] titles, int[] titleCode) {
        this.titles = titles;
        this.titleCode = titleCode;
        textView1.setText(this.titles[0]);
        textView2.setText(this.titles[1]);
        textView3.setText(this.titles[2]);
        // Both the header layout and its label get a listener, so a tap on either one switches the
        // page.
        title1.setOnClickListener(new MyOnClickListener(this.titleCode[0]));
        title2.setOnClickListener(new MyOnClickListener(this.titleCode[1]));
        title3.setOnClickListener(new MyOnClickListener(this.titleCode[2]));
        textView1.setOnClickListener(new MyOnClickListener(this.titleCode[0]));
        textView2.setOnClickListener(new MyOnClickListener(this.titleCode[1]));
        textView3.setOnClickListener(new MyOnClickListener(this.titleCode[2]));
    }

    /**
     * Each array needs three entries. An empty name leaves that tab without a receiver or flag;
     * for example, names {"a","",""} set only flags[0].
     */
    public void setRefreshBrName(String[] brNames, String[] fileds, final CcHandler ccHandler) {
        this.fileds = fileds;
        this.brNames = brNames;
        if (CcStringUtil.checkNotEmpty(this.brNames[0])) {
            flags[0] = true;
            addReceivers(this.brNames[0], new CcBroadcastReceiver() {

                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    // Sets what to the tab index so the subclass's ccHandler can tell which tab's
                    // broadcast fired.
                    message.what = 0;
                    ccHandler.sendMessage(message);
                }
            });
        }
        if (CcStringUtil.checkNotEmpty(this.brNames[1])) {
            flags[1] = true;
            addReceivers(brNames[1], new CcBroadcastReceiver() {

                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    message.what = 1;
                    ccHandler.sendMessage(message);
                }
            });
        }
        if (CcStringUtil.checkNotEmpty(this.brNames[2])) {
            flags[2] = true;
            addReceivers(brNames[2], new CcBroadcastReceiver() {

                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    message.what = 2;
                    ccHandler.sendMessage(message);
                }
            });
        }
        // The shared "refreshHint" receiver is added only when at least one tab is linked.
        if (flags[0] || flags[1] || flags[2]) {
            addReceivers("refreshHint", new CcBroadcastReceiver() {

                @Override
                public void onReceived(Context context, Intent intent, Message message) {
                    // hintPosition defaults to tab 0; isHint arrives as a string and becomes 0
                    // when it cannot be converted.
                    message.what = intent.getIntExtra("hintPosition", 0);
                    message.arg1 = CcStringUtil.toInt(intent.getStringExtra("isHint"), 0);
                    ccHandlerHint.sendMessage(message);
                }
            });
            registerRefreshReceivers();
        }
    }

    @Override
    protected void getRefresh() {
        super.getRefresh();
        commomUtil.getAllRedPoint(new CommomUtil.OnRedPointCallBack() {
            @Override
            public void onResult(CheckMessage message) {
                // One intent is reused, and its extras are overwritten before each send, so each
                // broadcast carries the position and value set just before it.
                Intent intent = new Intent("refreshHint");
                if (flags[0]) {
                    intent.putExtra("hintPosition", 0);
                    intent.putExtra("isHint", message.getFiledValue(fileds[0]));
                    sendBroadcast(intent);
                }
                if (flags[1]) {
                    intent.putExtra("hintPosition", 1);
                    intent.putExtra("isHint", message.getFiledValue(fileds[1]));
                    sendBroadcast(intent);
                }
                if (flags[2]) {
                    intent.putExtra("hintPosition", 2);
                    intent.putExtra("isHint", message.getFiledValue(fileds[2]));
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    CcHandler ccHandlerHint = new CcHandler() {

        @Override
        public void dealMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A value of 1 also broadcasts the tab's own name, which reaches the
                    // setRefreshBrName receiver and so the subclass handler with what = 0. Any
                    // non-zero value shows the hint; 0 hides it.
                    if (msg.arg1 == 1) {
                        sendBroadcast(new Intent(brNames[0]));
                    }
                    hint1.setVisibility(msg.arg1 != 0 ? View.VISIBLE : View.GONE);
                    break;
                case 1:
                    if (msg.arg1 == 1) {
                        sendBroadcast(new Intent(brNames[1]));
                    }
                    hint2.setVisibility(msg.arg1 != 0 ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    if (msg.arg1 == 1) {
                        sendBroadcast(new Intent(brNames[2]));
                    }
                    hint3.setVisibility(msg.arg1 != 0 ? View.VISIBLE : View.GONE);
                    break;
            }

        }

        @Override
        public void hasNoNet() {

        }
    };

    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Replaces the fragment list. The page-change listener is attached before setCurrentItem so
     * that a move to defaultIndex goes through onPageSelected. ViewPager does not report selecting
     * the item that is already current, so a defaultIndex of 0 does not call onSelect here.
     */
    public void setFragments(List<Fragment> fragment, int defaultIndex) {
        fragments = fragment;
        this.defaultIndex = defaultIndex;
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        viewPager.setCurrentItem(defaultIndex);
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // An empty or null list yields no fragment, and getCount then reports 0 pages.
            if (fragmentList == null || fragmentList.size() == 0)
                return null;

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No pager titles are supplied, because the tab headers carry the labels.
            return null;
        }

    }

    protected RelativeLayout title1;
    protected RelativeLayout title2;
    protected RelativeLayout title3;
    int defaultIndex = 0;


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected header gets the highlight background; passing 0 clears the background
            // on the other two.
            switch (position) {
                case 0:
                    title1.setBackgroundResource(R.mipmap.title_three_choose);
                    title2.setBackgroundResource(0);
                    title3.setBackgroundResource(0);
                    break;
                case 1:
                    title2.setBackgroundResource(R.mipmap.title_three_choose);
                    title1.setBackgroundResource(0);
                    title3.setBackgroundResource(0);
                    break;
                case 2:
                    title3.setBackgroundResource(R.mipmap.title_three_choose);
                    title1.setBackgroundResource(0);
                    title2.setBackgroundResource(0);
                    break;
            }
            // Visiting a tab hides its hint, whatever ccHandlerHint set earlier.
            switch (position) {
                case 0:
                    hint1.setVisibility(View.GONE);
                    break;
                case 1:
                    hint2.setVisibility(View.GONE);
                    break;
                case 2:
                    hint3.setVisibility(View.GONE);
                    break;
            }

            onSelect(position);
        }

    }

    public abstract void onSelect(int position);


    class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // index comes from titleCode, so it is a page number and not necessarily the tab's
            // position.
            BaseThreeFramentActivity.this.viewPager.setCurrentItem(index);
        }

    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void getData() {

    }

    @Override
    public void doAction() {

    }

    @Override
    public void initDefaultData(Intent bundle) {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.default_pager_three);

        // The root layout is looked up right after setContentView and handed to
        // CcViewUtil.scaleContentView.
        all_bg = (LinearLayout) initView(R.id.all_bg);
        CcViewUtil.scaleContentView(all_bg);
    }

    @Override
    public void initView() {
        // The tab views are looked up before the pager; setTitle and setFragments need both
        // afterwards.
        InitTextView();
        InitViewPager();
    }


    private void InitViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // A limit of 3 is at least the 2 neighbours that three pages can have, so all three
        // fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }


    private void InitTextView() {
        title1 = (RelativeLayout) initView(R.id.tab_1);
        title2 = (RelativeLayout) initView(R.id.tab_2);
        title3 = (RelativeLayout) initView(R.id.tab_3);


        textView1 = (TextView) initView(R.id.text_1);
        textView2 = (TextView) initView(R.id.text_2);
        textView3 = (TextView) initView(R.id.text_3);

        hint1 = (ImageView) initView(R.id.hint_1);
        hint2 = (ImageView) initView(R.id.hint_2);
        hint3 = (ImageView) initView(R.id.hint_3);
    }

}
