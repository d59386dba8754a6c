/*
 * Mutable month entry for the calendar list; status starts false, and MonthClickListener clears
 * every entry before toggling the clicked one.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

/**
 * 日历中的一个月("yyyy年MM月"),status 表示整月被选中
 */
public class CalendarModel {
    private String yearAndMonth;
    private boolean status;

    public CalendarModel(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
