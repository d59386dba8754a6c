/*
 * Shows a month calendar whose marked days come from a month query, with the event list for one
 * selected day below it. After firstInitViews finds the views, first visibility loads today's
 * events and the current month's marks. Selecting a date reloads that day's list. Arrow clicks or
 * swipes change the month, which relabels the header and requests marks for that month's first
 * day. Both requests toggle the same list and empty view, coordinated through dayHasNoData. When
 * the status is not "1", they share one purchase-prompt dialog. Clicks pass through AspectListener
 * before onClickAroundBody handles them.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_month;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.fragment.home_child.adapter.NewHomeMonthEventAdapter;
import com.pelnemex.manage.org.main.fragment.home_child.model.HomeChildDayFragmentModel;
import com.pelnemex.manage.org.main.fragment.home_child.model.MonthDayTotalModel;
import com.pelnemex.manage.org.main.fragment.home_child.model.MonthTotalModel;
import com.pelnemex.manage.org.main.fragment.home_child.model.SearchByMonthModel;
import com.pelnemex.manage.org.service.MySingleServiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewHomeChildMonthFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, View.OnClickListener, CalendarView.OnMonthChangeListener {
    //  onClick 切面连接点的静态信息
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;
    CalendarView calendarView;
    TextView tm_month_date;
    RecyclerView tm_home_child_month_list;
    ImageView tm_left, tm_right;
    LinearLayout tm_consume_manage_find_list_nodata;
    CalendarLayout calendarLayout;
    /**
     * Reused by the failure branch of both requests; getIns receives the previous instance so the
     * same dialog can be rebuilt.
     */
    MessageDialog messageDialog;
    /**
     * Left and right labels of the purchase prompt; the left handler is empty and the right one
     * opens MySingleServiceActivity.
     */
    String[] buttons = {"取消", "去购买"};
    View myView;
    /**
     * Written only by the day request and read by the month request, so a month response cannot
     * reveal a list hidden for an empty day.
     */
    boolean dayHasNoData;

    static {
        // Built once per class; describes onClick(View) so each click can create a JoinPoint for
        // the aspect.
        Factory factory = new Factory("NewHomeChildMonthFragment.java", NewHomeChildMonthFragment.class);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.main.fragment.home_child.homechild_month.NewHomeChildMonthFragment",
                        "android.view.View", "v", "", "void"), 243);
    }

    /**
     * The inflated view is kept in myView because firstInitViews looks up its widgets there rather
     * than in its parameter; attachToRoot is false so the container adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //  进入Fragment时候创建视图调用
        myView = LayoutInflater.from(getContext()).inflate(R.layout.tm_home_child_month_fragment, container, false);

        getArguments();
        return myView;
    }

    //    初始化数据和相关操作
    @Override
    protected void firstInitViews(View contentView) {
        //  实例化控件
        calendarLayout = myView.findViewById(R.id.calendarLayout);
        // Every lookup below must happen before onFirstUserVisible, since the request callbacks
        // use these fields without null checks.
        calendarView = (CalendarView) myView.findViewById(R.id.calendarView);
        tm_month_date = (TextView) myView.findViewById(R.id.tm_month_date);
        tm_home_child_month_list = myView.findViewById(R.id.tm_home_child_month_list);
        tm_left = myView.findViewById(R.id.tm_left);
        tm_right = myView.findViewById(R.id.tm_right);
        tm_consume_manage_find_list_nodata = myView.findViewById(R.id.tm_consume_manage_find_list_nodata);
        //  各种点击和焦点监听
        calendarView.setOnCalendarSelectListener(this);
        // Month changes, whether from swipes or from the arrow buttons, arrive in onMonthChange.
        calendarView.setOnMonthChangeListener(this);
        tm_left.setOnClickListener(this);
        tm_right.setOnClickListener(this);
        // Header reads year + "年" + month + "月"; onMonthChange rewrites it in the same format.
        tm_month_date.setText(TimeDateUtil.getYear() + "年" + TimeDateUtil.getMonth() + "月");
    }

    //    首次可见
    @Override
    protected void onFirstUserVisible() {

//  默认加载当天数据
        getThatDaysData(TimeDateUtil.time());
        //  根据月份查询月份事件
        searchByMon(TimeDateUtil.time());
    }

    /**
     * 根据当前时间查询当天内容
     *
     * @param time
     */
    private void getThatDaysData(final int time) {
        //请求参数
        HttpUtils httpUtils = new HttpUtils();
        // Posts userId and a date in seconds to the day-events endpoint; the response is parsed
        // into MonthDayTotalModel before dealMessage receives it.
        httpUtils.setUrl(URLUtil.getBaseUrl(8080) + "event/queryEventSomeDay")//请求接口
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "date", time)  //传递参数
                .setMode(HttpUtils.Mode.Object).setClass(MonthDayTotalModel.class).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                //  请求成功回调
                MonthDayTotalModel reponse = (MonthDayTotalModel) msg.obj;
                // Any status other than "1" is treated as lacking the history service and leads to
                // the purchase prompt.
                if (reponse.getStatus().equals("1")) {
                    ArrayList<HomeChildDayFragmentModel.ChildDataModel> eventListByDay = reponse.getEventMonthList();
                    // A new layout manager and adapter are set on each response, replacing the
                    // previous day's list; the adapter also receives the queried time.
                    tm_home_child_month_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    tm_home_child_month_list.setAdapter(new NewHomeMonthEventAdapter(getActivity(), eventListByDay, time));
                    // Clearing the flag lets a later month response show the list again.
                    dayHasNoData = false;
                    tm_home_child_month_list.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                } else {
                    // Builds the dialog on first use; a dialog on screen is never replaced.
                    if (messageDialog == null || !messageDialog.isShowing()) {
                        // Right button starts MySingleServiceActivity with extra "type" = 3; the
                        // left button does nothing here.
                        messageDialog = MessageDialog.getIns(getActivity(), messageDialog).setDialogTitle("提示").setDialogMsg("您未购买历史服务，是否购买？").setDoubleBtn(buttons, null, new MessageDialog.OnDoubleBtnClick() {
                            @Override
                            public void onClickLeft(View view) {
                            }

                            @Override
                            public void onClickRight(View view) {
                                Intent intent = new Intent(getContext(), MySingleServiceActivity.class);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }
                        });

                    }
                }
            }

            @Override
            public void hasNoData() {
                //  请求无数据
                ArrayList<HomeChildDayFragmentModel.ChildDataModel> eventListByDay = new ArrayList<>();
                // The list gets one placeholder item built with ChildDataModel(true), even though
                // the list is hidden and the empty view is shown instead.
                eventListByDay.add(new HomeChildDayFragmentModel.ChildDataModel(true));
                tm_home_child_month_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                tm_home_child_month_list.setAdapter(new NewHomeMonthEventAdapter(getActivity(), eventListByDay, time));
                // Set so that a month response arriving afterwards keeps the list hidden.
                dayHasNoData = true;
                tm_home_child_month_list.setVisibility(View.GONE);
                tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void hasError() {
            }
        }.setIsShowHttpError(false));
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    /**
     * 日期点击或滑动选中
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Converts milliseconds to seconds to match the request's date unit; for example,
        // 1,000,000,000,000 ms becomes 1,000,000,000. Both clicks and swipe selection reload the
        // day, since isClick is ignored.
        int currentDate = (int) (calendar.getTimeInMillis() / 1000);  //  获取选中日期的年月日时间戳
        getThatDaysData(currentDate);
    }


    /**
     * 当月被选择天数
     *
     * @param time
     */
    private void searchByMon(final int time) {
        //  请求根据月份选择天数
        HttpUtils httpUtils = new HttpUtils();
        // Same parameters as the day request, sent to the month-list endpoint and parsed into
        // MonthTotalModel.
        httpUtils.setUrl(URLUtil.getBaseUrl(8080) + "event/queryEventMonthList")//请求接口
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "date", time)  //传递参数
                .setMode(HttpUtils.Mode.Object).setClass(MonthTotalModel.class).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // Both requests toggle the same two views; a month response shows the list again
                // only when the selected day has events.
                if (!dayHasNoData) {
                    tm_home_child_month_list.setVisibility(View.VISIBLE);
                    tm_consume_manage_find_list_nodata.setVisibility(View.GONE);
                }
                //  请求成功回调
                MonthTotalModel reponse = (MonthTotalModel) msg.obj;
                // Only status "1" updates the marks; any other status falls through to the same
                // purchase prompt as the day request.
                if (reponse.getStatus().equals("1")) {
                    ArrayList<SearchByMonthModel> eventMonthList = reponse.getEventMonthList();
//  日历事件添加
                    Map<String, Calendar> stringCalendarMap = new HashMap<>();
                    for (int i = 0; i < eventMonthList.size(); i++) {
                        // The map is keyed by the Calendar's string form, so two entries for the
                        // same day collapse into one mark.
                        stringCalendarMap.put(getSchemeCalendar(eventMonthList.get(i)).toString(), getSchemeCalendar(eventMonthList.get(i)));
                    }

//  事件添加
                    calendarView.setSchemeDate(stringCalendarMap);
                } else {
                    // Same prompt as in getThatDaysData; a dialog already on screen is left as it
                    // is.
                    if (messageDialog == null || !messageDialog.isShowing()) {
                        messageDialog = MessageDialog.getIns(getActivity(), messageDialog).setDialogTitle("提示").setDialogMsg("您未购买历史服务，是否购买？").setDoubleBtn(buttons, null, new MessageDialog.OnDoubleBtnClick() {
                            @Override
                            public void onClickLeft(View view) {
                            }

                            @Override
                            public void onClickRight(View view) {
                                Intent intent = new Intent(getContext(), MySingleServiceActivity.class);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }
                        });

                    }
                }
            }

            // Hides the list regardless of dayHasNoData, and leaves the previously set scheme
            // marks on the calendar.
            @Override
            public void hasNoData() {
                //  请求无数据
                tm_home_child_month_list.setVisibility(View.GONE);
                // The empty view is shown even if the selected day has events.
                tm_consume_manage_find_list_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void hasError() {

            }
        }.setIsShowHttpError(false));
    }

    /**
     * Turns one month entry into a marked Calendar day; year, month and day arrive as strings, and
     * a non-numeric value throws NumberFormatException. Every marked day gets the same fixed
     * color, text and schemes, whatever the event data holds.
     */
    private Calendar getSchemeCalendar(SearchByMonthModel data) {
        //  获取当前日历对象
        int year = Integer.parseInt(data.getYear());
        int month = Integer.parseInt(data.getMonth());
        int day = Integer.parseInt(data.getDay());

        //  日历添加时间
        Calendar calendar = new Calendar();  //  新建日历对象
        calendar.setYear(year); //  设置日历年份
        calendar.setMonth(month); //  设置日历月份
        calendar.setDay(day);  //  设置日历天份

        //  假期
        calendar.setSchemeColor(0xff40db25);
        calendar.setScheme("假");

        // Adds an empty scheme before the colored one, so each marked day carries two schemes.
        calendar.addScheme(new Calendar.Scheme());  //  添加空备注

//  节假日
        calendar.addScheme(0xFF008800, "节");  //  添加节日备注内容


        // A fresh Calendar is returned on every call, so the caller's two calls give equal but
        // distinct objects.
        return calendar;
    }

    /**
     * Required by the listener interface; dates outside the calendar's range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * 控件点击回调，交由 AspectListener 切面处理后执行 onClickAroundBody
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The fragment, view and join point are packed into the state array whose order
        // OnClickClosure.run reads back.
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            Object[] state = {this, v, joinPoint};
            // The aspect receives the closure and decides whether the click proceeds to
            // onClickAroundBody.
            AspectListener.aspectOf().onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables are rethrown unchanged; the throw keyword satisfies Java's rule
            // that this path cannot complete normally.
            throw rethrow(throwable);
        }
    }

    /**
     * 点击的实际处理
     *
     * @param fragment
     * @param v
     * @param joinPoint
     */
    static void onClickAroundBody(NewHomeChildMonthFragment fragment, View v, JoinPoint joinPoint) {
        // Static so the closure can call it with the fragment passed in; ids other than the two
        // arrows are ignored.
        switch (v.getId()) {
            case R.id.tm_left:
                //  上一个月
                fragment.calendarView.scrollToPre();
                break;
            case R.id.tm_right:
                //  下一个月
                fragment.calendarView.scrollToNext();
                break;
        }
    }

    /**
     * 月份变化监听
     *
     * @param year
     * @param month
     */
    @Override
    public void onMonthChange(int year, int month) {
        tm_month_date.setText(year + "年" + month + "月");
        // Builds yyyyMMdd for the month's first day, zero-padding single-digit months: month 3
        // gives "03" and month 11 gives "11", followed by "01". The result is converted to a time
        // for searchByMon.
        searchByMon(TimeDateUtil.strToTime(year + (month > 9 ? "" : "0") + month + "01", "yyyyMMdd"));
    }

    /**
     * Visibility hooks are empty, so returning to the page does not refresh the day list or the
     * marks.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    //  不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails and the original throwable is thrown without
        // wrapping, bypassing checked-exception rules.
        throw (T) thrown;
    }
}
