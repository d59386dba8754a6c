package com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener;

/** The shown month changed; date = {year, month, 1}. */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
