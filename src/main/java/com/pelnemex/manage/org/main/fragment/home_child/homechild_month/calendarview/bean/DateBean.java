package com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.bean;

/**
 * One cell of the month grid. solar = {year, month, day}; type 0 = a day of the previous month,
 * 1 = a day of the shown month, 2 = a day of the next month.
 */
public class DateBean {
    public int[] solar;
    public int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }
}
