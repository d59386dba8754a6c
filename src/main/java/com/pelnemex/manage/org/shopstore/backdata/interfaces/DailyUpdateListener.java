/*
 * Callback that DayClickListener calls after each change to the selected date range.
 */
package com.pelnemex.manage.org.shopstore.backdata.interfaces;

/**
 * 日期范围变化后刷新日历
 */
public interface DailyUpdateListener {
    void update();
}
