/*
 * A compound view offering month, day, hour and minute wheels inflated from one layout.
 * Construction runs initUI, which finds the four WheelViews, fills minutes 0 to 59 and the days of
 * month 1, then hands each list to its wheel. After that, choosing a month refills the shared day
 * list for that month and passes it to the day wheel again. arrayList_day is the mutable state
 * that initUI and setDayData share.
 */
package com.pelnemex.manage.org.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.merchant.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

public class MyTimePickView extends LinearLayout {
    protected Context context;
    protected CommomUtil commomUtil;

    WheelView tm_my_time_pick_view_layout_wheelview_month;
    WheelView tm_my_time_pick_view_layout_wheelview_day;
    WheelView tm_my_time_pick_view_layout_wheelview_hour;
    WheelView tm_my_time_pick_view_layout_wheelview_minute;

    ArrayList<String> arrayList_month = new ArrayList<>(Arrays.asList("1月", "2月", "3月",
            "4月", "5月", "6月", "7月", "8月",
            "9月", "10月", "11月", "12月"));
    ArrayList<String> arrayList_day = new ArrayList<>();
    ArrayList<String> arrayList_hour = new ArrayList<>(Arrays.asList("0点", "1点", "2点", "3点", "4点",
            "5点", "6点", "7点", "8点", "9点", "10点", "11点", "12点", "13点", "14点",
            "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点"));
    ArrayList<String> arrayList_minute = new ArrayList<>();


    public MyTimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById in initUI can reach the wheels.
        LayoutInflater.from(context).inflate(R.layout.tm_my_time_piak_view_layout, this);
        this.context = context;
        this.commomUtil = CommomUtil.getIns(context);
        initUI();
    }

    /**
     * Rebuilds all four wheels by rerunning initUI, which resets the day list to the 31 days of
     * month 1.
     */
    public void setAllData(Context context) {
        initUI();
    }

    private void initUI() {
        tm_my_time_pick_view_layout_wheelview_month = (WheelView) findViewById(R.id.tm_my_time_pick_view_layout_wheelview_month);
        tm_my_time_pick_view_layout_wheelview_day = (WheelView) findViewById(R.id.tm_my_time_pick_view_layout_wheelview_day);
        tm_my_time_pick_view_layout_wheelview_hour = (WheelView) findViewById(R.id.tm_my_time_pick_view_layout_wheelview_hour);
        tm_my_time_pick_view_layout_wheelview_minute = (WheelView) findViewById(R.id.tm_my_time_pick_view_layout_wheelview_minute);

        setMinuteData();
        arrayList_day.clear();
        // Days are seeded for month 1, giving 31 entries to match the first month label.
        for (int i = 1; i <= getMD(1); i++) {
            arrayList_day.add(i + "日");
        }
        setWheelView();
    }

    private void setMinuteData() {
        arrayList_minute.clear();
        for (int i = 0; i < 60; i++) {
            arrayList_minute.add(i + "分");
        }
    }

    // 按所选月份重建日期列表
    private void setDayData(int m) {
        arrayList_day.clear();
        for (int i = 1; i <= getMD(m); i++) {
            arrayList_day.add(i + "日");
        }
        // The same list object is handed over again after being refilled, so the day wheel gets
        // the new day count.
        tm_my_time_pick_view_layout_wheelview_day.setItems(arrayList_day);
    }

    private void setWheelView() {
        tm_my_time_pick_view_layout_wheelview_month.setItems(arrayList_month);
        tm_my_time_pick_view_layout_wheelview_day.setItems(arrayList_day);
        tm_my_time_pick_view_layout_wheelview_hour.setItems(arrayList_hour);
        tm_my_time_pick_view_layout_wheelview_minute.setItems(arrayList_minute);
        tm_my_time_pick_view_layout_wheelview_month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // selectedIndex counts from zero, so adding 1 gives the month number: index 1
                // becomes month 2, which getMD turns into 28 days.
                setDayData(selectedIndex + 1);
            }
        });
        tm_my_time_pick_view_layout_wheelview_month.setOffset(4);
        tm_my_time_pick_view_layout_wheelview_day.setOffset(4);
        tm_my_time_pick_view_layout_wheelview_hour.setOffset(4);
        tm_my_time_pick_view_layout_wheelview_minute.setOffset(4);
    }

    // 月份对应天数，二月按28天计
    private int getMD(int m) {
        // Month numbers 1 to 12 are expected. Month 2 and any value outside that range fall
        // through to 28.
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
        }
        return 28;
    }
}
