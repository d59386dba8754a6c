/*
 * Serializable record of one day's business hours, with every value held as a String. The
 * two-argument constructor derives a Chinese weekday label from a day code "1"–"7" and starts both
 * times at "00:00". The totalTime overloads join openTime and endTime with a "——" separator. The
 * no-argument form reads the fields as currently set, so call it after changing either time. Each
 * constructor initialises partsOfDays to an empty list.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkTimeModel implements Serializable {

    String days;//string
    String openTime;
    String endTime;
    String isOpen;
    String showWeek;

    String totalTime;//string主营时间
    String isOpenAllDay;//string是否24小时营业
    ArrayList<String> partsOfDays;//string分时段
    String isThisTime;//string是否当时营业。

    public WorkTimeModel() {
        partsOfDays = new ArrayList<>();
    }


    /**
     * days must be non-null because switching on a null string throws NullPointerException; codes
     * outside "1"–"7" get the "不合法" label.
     */
    public WorkTimeModel(String days, String isOpen) {
        partsOfDays = new ArrayList<>();
        this.days = days;
        this.isOpen = isOpen;
        this.showWeek = setIsShowWeek(days);
        this.openTime = "00:00";
        this.endTime = "00:00";
    }

    public String getIsThisTime() {
        return isThisTime;
    }

    public void setIsThisTime(String isThisTime) {
        this.isThisTime = isThisTime;
    }

    public ArrayList<String> getPartsOfDays() {
        return partsOfDays;
    }

    public void setPartsOfDays(ArrayList<String> partsOfDays) {
        this.partsOfDays = partsOfDays;
    }

    public String getIsOpenAllDay() {
        return isOpenAllDay;
    }

    public void setIsOpenAllDay(String isOpenAllDay) {
        this.isOpenAllDay = isOpenAllDay;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Sets both times and the combined label together, e.g. ("09:00", "18:00") gives
     * "09:00——18:00".
     */
    public void setTotalTime(String openTime, String endTime) {
        this.openTime = openTime;
        this.endTime = endTime;
        this.totalTime = openTime + "——" + endTime;
    }

    /**
     * Stores the label as given without touching openTime or endTime, so the label and the times
     * can disagree.
     */
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Rebuilds the label from the current fields; after only the no-argument constructor both are
     * null, giving "null——null".
     */
    public void setTotalTime() {
        this.totalTime = openTime + "——" + endTime;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getShowWeek() {
        return showWeek;
    }

    public void setShowWeek(String showWeek) {
        this.showWeek = showWeek;
    }


    /**
     * Only maps a day code to its label and assigns no field; same mapping as
     * WeekNameUtils.getWeekName except for the fallback text.
     */
    private String setIsShowWeek(String s) {
        String showWeek;
        switch (s) {
            case "1":
                showWeek = "周一";
                break;
            case "2":
                showWeek = "周二";
                break;
            case "3":
                showWeek = "周三";
                break;
            case "4":
                showWeek = "周四";
                break;
            case "5":
                showWeek = "周五";
                break;
            case "6":
                showWeek = "周六";
                break;
            case "7":
                showWeek = "周日";
                break;
            default:
                showWeek = "不合法";
        }
        return showWeek;
    }


}
