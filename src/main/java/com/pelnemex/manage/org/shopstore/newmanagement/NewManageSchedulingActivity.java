/*
 * Shows a team's weekly schedule as a seven-column grid, one column per weekday from Monday to
 * Sunday, with a header row of month/day labels and two tabs for this week and next week. initView
 * binds the views into lists ordered by column, getTheData posts a request for the selected week,
 * and the reply is stored in organizationModel and drawn by setAdapters. The isThisWeek field is
 * shared state: the tabs set it, the header labels read it, and each request captures it so that
 * only replies for the week still selected are drawn. Clicks on the tabs and on each column go
 * through AspectListener as AspectJ around closures before their bodies run.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.fragment.home_child.homechild_week.SyncHorizontalScrollView;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationModel;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationShowDetailModel;

import java.util.ArrayList;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewManageSchedulingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static part of the onClick join point, built once in the static initializer before any click
     * can happen and reused to make a fresh join point for each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private String teamId;
    private RelativeLayout tm_this_week;
    private RelativeLayout tm_next_week;
    private TextView tm_this_week_text;
    private View tm_this_week_line;
    private TextView tm_next_week_text;
    private View tm_next_week_line;
    /**
     * Fixed day labels, Monday first, written once onto dayTextViewArrayList in the same order as
     * the columns.
     */
    private String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private SyncHorizontalScrollView content_horsv;
    private SyncHorizontalScrollView title_horsv;
    private RelativeLayout right_container_relativeLayout1;
    private RelativeLayout right_container_relativeLayout2;
    private RelativeLayout right_container_relativeLayout3;
    private RelativeLayout right_container_relativeLayout4;
    private RelativeLayout right_container_relativeLayout5;
    private RelativeLayout right_container_relativeLayout6;
    private RelativeLayout right_container_relativeLayout7;
    private ArrayList<RelativeLayout> relativeLayoutArrayList;
    private TextView tv_table_title_month0;
    private TextView tv_table_title_month1;
    private TextView tv_table_title_month2;
    private TextView tv_table_title_month3;
    private TextView tv_table_title_month4;
    private TextView tv_table_title_month5;
    private TextView tv_table_title_month6;
    private TextView tv_table_title_0;
    private TextView tv_table_title_1;
    private TextView tv_table_title_2;
    private TextView tv_table_title_3;
    private TextView tv_table_title_4;
    private TextView tv_table_title_5;
    private TextView tv_table_title_6;
    /**
     * Indexed by an item's level after clamping. Levels 1 to 7 pick the pink shades, so the array
     * needs exactly eight entries for the clamp at 7 to stay in bounds; index 0 is transparent,
     * but level 0 items are skipped before the lookup.
     */
    private String[] colors = {"#00000000","#f382a3", "#f4a6bd", "#ef4d7d","#fcdae4",
            "#ef2460","#fdf0f8", "#ff004b"};
    private ArrayList<TextView> monthTextViewArrayList;
    private ArrayList<TextView> dayTextViewArrayList;
    /**
     * 0 while the this-week tab is selected and 1 for next week; read by showTheTitleData and
     * compared by each pending request's handler.
     */
    private int isThisWeek = 0;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution for the AspectListener aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("NewManageSchedulingActivity.java", NewManageSchedulingActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.newmanagement.NewManageSchedulingActivity", "android.view.View", "v", "",
                "void"), 260);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_management_scheduling_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(NewManageSchedulingActivity.this);
        titleLayout.setDefault("组织排班");
        LayoutInflater.from(this).inflate(R.layout.weekday_name, (LinearLayout) findViewById(R.id.weekday_name));
        LayoutInflater.from(this).inflate(R.layout.time_name, (LinearLayout) findViewById(R.id.time_name));
        tm_this_week = findViewById(R.id.tm_this_week);
        tm_next_week = findViewById(R.id.tm_next_week);
        tm_this_week_text = findViewById(R.id.tm_this_week_text);
        tm_this_week_line = findViewById(R.id.tm_this_week_line);
        tm_next_week_text = findViewById(R.id.tm_next_week_text);
        tm_next_week_line = findViewById(R.id.tm_next_week_line);
        tm_this_week.setOnClickListener(this);
        tm_next_week.setOnClickListener(this);
        content_horsv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        title_horsv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        right_container_relativeLayout1 = findViewById(R.id.right_container_relativeLayout1);
        right_container_relativeLayout2 = findViewById(R.id.right_container_relativeLayout2);
        right_container_relativeLayout3 = findViewById(R.id.right_container_relativeLayout3);
        right_container_relativeLayout4 = findViewById(R.id.right_container_relativeLayout4);
        right_container_relativeLayout5 = findViewById(R.id.right_container_relativeLayout5);
        right_container_relativeLayout6 = findViewById(R.id.right_container_relativeLayout6);
        right_container_relativeLayout7 = findViewById(R.id.right_container_relativeLayout7);
        // List order is column order: index 0 is Monday, matching getDayList1 in setAdapters and
        // the position given to ScheduleItemClickListener.
        relativeLayoutArrayList = new ArrayList<>();
        relativeLayoutArrayList.add(right_container_relativeLayout1);
        relativeLayoutArrayList.add(right_container_relativeLayout2);
        relativeLayoutArrayList.add(right_container_relativeLayout3);
        relativeLayoutArrayList.add(right_container_relativeLayout4);
        relativeLayoutArrayList.add(right_container_relativeLayout5);
        relativeLayoutArrayList.add(right_container_relativeLayout6);
        relativeLayoutArrayList.add(right_container_relativeLayout7);

        tv_table_title_month0 = findViewById(R.id.tv_table_title_month0);
        tv_table_title_month1 = findViewById(R.id.tv_table_title_month1);
        tv_table_title_month2 = findViewById(R.id.tv_table_title_month2);
        tv_table_title_month3 = findViewById(R.id.tv_table_title_month3);
        tv_table_title_month4 = findViewById(R.id.tv_table_title_month4);
        tv_table_title_month5 = findViewById(R.id.tv_table_title_month5);
        tv_table_title_month6 = findViewById(R.id.tv_table_title_month6);
        tv_table_title_0 = findViewById(R.id.tv_table_title_0);
        tv_table_title_1 = findViewById(R.id.tv_table_title_1);
        tv_table_title_2 = findViewById(R.id.tv_table_title_2);
        tv_table_title_3 = findViewById(R.id.tv_table_title_3);
        tv_table_title_4 = findViewById(R.id.tv_table_title_4);
        tv_table_title_5 = findViewById(R.id.tv_table_title_5);
        tv_table_title_6 = findViewById(R.id.tv_table_title_6);
        // Each scroll view is given the other, so the header and the content are linked in both
        // directions.
        content_horsv.setScrollView(title_horsv);
        title_horsv.setScrollView(content_horsv);

        monthTextViewArrayList = new ArrayList<>();
        monthTextViewArrayList.add(tv_table_title_month0);
        monthTextViewArrayList.add(tv_table_title_month1);
        monthTextViewArrayList.add(tv_table_title_month2);
        monthTextViewArrayList.add(tv_table_title_month3);
        monthTextViewArrayList.add(tv_table_title_month4);
        monthTextViewArrayList.add(tv_table_title_month5);
        monthTextViewArrayList.add(tv_table_title_month6);

        dayTextViewArrayList = new ArrayList<>();
        dayTextViewArrayList.add(tv_table_title_0);
        dayTextViewArrayList.add(tv_table_title_1);
        dayTextViewArrayList.add(tv_table_title_2);
        dayTextViewArrayList.add(tv_table_title_3);
        dayTextViewArrayList.add(tv_table_title_4);
        dayTextViewArrayList.add(tv_table_title_5);
        dayTextViewArrayList.add(tv_table_title_6);

        for (int i = 0; i < 7; i++) {
            dayTextViewArrayList.get(i).setText(week[i]);
        }

        // Fills in the dated labels for this week, since isThisWeek starts at 0.
        showTheTitleData();
    }

    /**
     * Writes the dates of the selected week's Monday to Sunday into the header labels. A
     * getWeekday(0) result of 0 is treated as Sunday and moved to 7, so Monday is day 1 and i -
     * todayWeek is the offset from today to weekday i. On a Wednesday (3), i = 1 gives -2 and i =
     * 7 gives 4; for next week 7 is added, giving 5 and 11.
     */
    private void showTheTitleData() {
        int todayWeek = TimeDateUtil.getWeekday(0);
        if(todayWeek == 0){
            todayWeek += 7;
        }
        if(isThisWeek == 0){
            for(int i = 1;i <= 7 ; i++){
                int diffDay = i - todayWeek;
                // The getDiffDayInt result is read as a number whose last two digits are the day
                // and the two before them the month: a value ending in 1207 gives month 12 and day
                // 7.
                int day = TimeDateUtil.getDiffDayInt(diffDay) % 100;
                int month = TimeDateUtil.getDiffDayInt(diffDay) % 10000 / 100;
                monthTextViewArrayList.get(i -1).setText(month+"月"+day+"日");
            }
        }else{
            for(int i = 1;i <= 7 ; i++){
                int diffDay = i - todayWeek + 7;
                int day = TimeDateUtil.getDiffDayInt(diffDay) % 100;
                int month = TimeDateUtil.getDiffDayInt(diffDay) % 10000 / 100;
                monthTextViewArrayList.get(i -1).setText(month+"月"+day+"日");
            }
        }
    }

    @Override
    public void getData() {
        // Loads the week containing today, which matches the initial isThisWeek of 0.
        getTheData(TimeDateUtil.time());
    }

    @Override
    public void initDefaultData(Intent intent) {
        // getStringExtra returns null when the extra is absent; the value is sent as-is with every
        // request.
        teamId = intent.getStringExtra("teamId");
    }

    /**
     * Rebuilds the grid from organizationModel, which must already hold a reply; it is called only
     * from the request handler right after that field is assigned. The header dates are refreshed
     * first so that they match isThisWeek.
     */
    private void setAdapters() {
        showTheTitleData();
        ArrayList<ArrayList<OrganizationShowDetailModel>> models = new ArrayList<>();
        models.add(organizationModel.getDayList1());
        models.add(organizationModel.getDayList2());
        models.add(organizationModel.getDayList3());
        models.add(organizationModel.getDayList4());
        models.add(organizationModel.getDayList5());
        models.add(organizationModel.getDayList6());
        models.add(organizationModel.getDayList7());

        // Columns are cleared first so that switching weeks replaces the old blocks instead of
        // adding new ones on top of them.
        for (RelativeLayout relativeLayout: relativeLayoutArrayList) {
            relativeLayout.removeAllViews();
        }

        for (int i = 0; i < models.size(); i++) {
            ArrayList<OrganizationShowDetailModel> detailModels = models.get(i);
            for(int k = 0; k < detailModels.size(); k++){
                OrganizationShowDetailModel detailModel = detailModels.get(k);
                // Levels above 7 are clamped so colors[level] stays within the eight entries;
                // level 0 means there is nothing to draw, so the item is skipped.
                int level = detailModel.getLevel();
                if (level>7){
                    level = 7;
                }
                if (level==0){
                    continue;
                }

                // The item's transparent view takes startTime as its height in dp, and its colored
                // view takes endTime minus startTime. An item with start 60 and end 90 gets a 60
                // dp spacer and a 30 dp block.
                View v = LayoutInflater.from(this).inflate(R.layout.event_item_new, null);
                TextView tv_shower = v.findViewById(R.id.tm_color);
                TextView tv_hider= v.findViewById(R.id.tm_tou_ming);
                ViewGroup.LayoutParams hideParam = tv_hider.getLayoutParams();
                ViewGroup.LayoutParams showParam = tv_shower.getLayoutParams();
                hideParam.height = CommomUtil.getIns().dip2px(this, detailModel.getStartTime());
                showParam.height = CommomUtil.getIns().dip2px(this, detailModel.getEndTime() - detailModel.getStartTime());
                tv_hider.setLayoutParams(hideParam);
                tv_shower.setLayoutParams(showParam);
                tv_shower.setBackgroundColor(Color.parseColor(colors[level]));
                relativeLayoutArrayList.get(i).addView(v);
            }
            // Each column gets its own listener with its index, even when it has no items, so
            // tapping any day opens details for that position.
            relativeLayoutArrayList.get(i).setOnClickListener(new ScheduleItemClickListener(this,i));
        }
    }

    /**
     * Body of the tab click, reached through OnClickClosure. isThisWeek is set before getTheData
     * so that the request captures the new selection. The join point argument is not read, and ids
     * other than the two tabs do nothing.
     */
    static final void onClickBody(NewManageSchedulingActivity activity, View view, JoinPoint point) {
        switch (view.getId()){
            case R.id.tm_this_week:
                activity.tm_this_week_text.setTextColor(activity.getResources().getColor(R.color.app_color));
                activity.tm_next_week_text.setTextColor(activity.getResources().getColor(R.color.text_default43));
                activity.tm_this_week_line.setVisibility(View.VISIBLE);
                activity.tm_next_week_line.setVisibility(View.GONE);
                activity.isThisWeek = 0;
                // This week is requested with TimeDateUtil.time(); next week is requested with the
                // Monday after today.
                activity.getTheData(TimeDateUtil.time());
                break;
            case R.id.tm_next_week:
                activity.tm_this_week_text.setTextColor(activity.getResources().getColor(R.color.text_default43));
                activity.tm_next_week_text.setTextColor(activity.getResources().getColor(R.color.app_color));
                activity.tm_this_week_line.setVisibility(View.GONE);
                activity.tm_next_week_line.setVisibility(View.VISIBLE);
                activity.isThisWeek = 1;
                activity.getTheData(TimeDateUtil.getNextWeekMonday(new Date()));
                break;
        }
    }

    // The click body runs through the AspectListener aspect
    @Override
    public void onClick(View view) {
        try {
            // A new join point per click carries this activity as both this and target, with the
            // view as the argument. The state array order must match the casts in
            // OnClickClosure.run.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw only satisfies the compiler; whatever
            // onClickListener throws, checked or not, leaves onClick unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Posts userId, the week's time value and teamId, and expects an OrganizationModel object in
     * msg.obj.
     */
    private void getTheData(int time) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) + "organization/organizationList");
        httpUtils.setParams("userId", userId, "dayEventId", time, "teamId", teamId);
        httpUtils.setMode(HttpUtils.Mode.Object);
        httpUtils.setClass(OrganizationModel.class);
        // The selection at request time is captured here. If the user taps next week (1) and then
        // this week (0) before the first reply comes back, that late reply has requestWeek 1 while
        // isThisWeek is 0, so it is dropped.
        final int requestWeek = isThisWeek;
        httpUtils.post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // A response for a week that is no longer selected is ignored.
                if (requestWeek != isThisWeek) {
                    return;
                }
                organizationModel = (OrganizationModel) msg.obj;
                setAdapters();
            }

            // Errors and empty results leave organizationModel and the drawn grid unchanged.
            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    /**
     * The cast to the erased type T lets any Throwable, checked ones included, be thrown from a
     * method that declares none. The return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Package-private so ScheduleItemClickListener can pass the current reply to the detail
     * screen; null until the first reply is stored.
     */
    OrganizationModel organizationModel;
}
