/*
 * Serializable holder for one user's events in a day view: an event count, the user id, a list of
 * SingleEvent objects and an id used to look the day's events up. The count is stored apart from
 * the list, and nothing in this class keeps it equal to the list's size.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @describe: 日视图事件
 **/
public class DayEvents implements Serializable {
    private int totalNum;//事件总数量
    private int userId;//用户ID
    /**
     * Starts as an empty list, so an object built with the no-argument constructor returns a
     * non-null list.
     */
    private ArrayList<SingleEvent> mySingleEventList = new ArrayList<>();//事件列表
    private int dayEventId;//用于事件查询

    public DayEvents() {
    }

    public DayEvents(int totalNum, ArrayList<SingleEvent> mySingleEvents, int userId, int dayId) {
        // Stores the caller's list itself, so later changes to that list show through
        // getMySingleEventList, and passing null replaces the empty default.
        mySingleEventList = mySingleEvents;
        this.totalNum = totalNum;
        this.userId = userId;
        dayEventId = dayId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<SingleEvent> getMySingleEventList() {
        return mySingleEventList;
    }

    public void setMySingleEventList(ArrayList<SingleEvent> mySingleEventList) {
        this.mySingleEventList = mySingleEventList;
    }

    public int getDayEventId() {
        return dayEventId;
    }

    public void setDayEventId(int dayEventId) {
        this.dayEventId = dayEventId;
    }
}
