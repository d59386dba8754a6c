/*
 * Serializable record for one calendar event: owner, name, date split into year, month and day,
 * start and end time, level, overdue and sync flags, reminder, people, address, notes, repeat
 * pattern and to-do items. The constructors fill different subsets of fields and leave the rest at
 * Java defaults (0, null) apart from select, which starts false. Sorting a list of these uses
 * compareTo, which orders by starttime alone, so events with equal start times compare as equal
 * whatever their end time.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model;

import com.pelnemex.manage.org.add_event.model.AddEventMenuModel;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 一个事件
 */
public class SingleEvent implements Serializable , Comparable<SingleEvent>{

    //事件类型 day/week

    private int flag;

    /**
     * Year, month and day are plain ints with no range checks, so any values a caller sets are
     * kept as given.
     */
    private int year;
    //月
    private int month;
    //日
    private int day;
    //事件ID
    private int eventid;
    //事件归属人ID
    private int userid;
    //事件名称
    private String eventname;
    //事件类型 日视图中的 0 ：日程数--1：课表数
    //			周视图中的：0：日程--1：课表
    private int type;

    //开始时间
    private int starttime;
    //结束时间
    private int endtime;
    //事件等级  1、2、3
    private int level;
    //是否过期 0：未过期 1：已过期
    private int isOverdue;
    //提醒时间
    private int remindTime;

    /**
     * Only the 19-argument constructor and setBacklogList assign this list; every other
     * constructor leaves it null.
     */
    private ArrayList<AddEventMenuModel> backlogList;//待办事项集合
    /**
     * Set only by the 19-argument constructor or setIsSync; otherwise it stays 0.
     */
    private int isSync;//是否同步  0：未同步 1 ：已同步

    //人物
    private String person;
    //备注
    private String remarks;
    //地址
    private String address;
    //人物
    private ArrayList<Persons> persons;

    //fragment刷新用变量
    private Boolean select = false;
    //重复时间
    private Boolean[] repeaTtime;


    //草稿编号
    private String draftId;






    /**
     * Builds an event with only name, address and person set; times, date, type and ids all stay
     * 0.
     */
    public SingleEvent(String eventname, String address, String person) {
        this.eventname = eventname;
        this.address = address;
        this.person = person;
    }

    /**
     * Sets only the select flag; passing null here or to setSelect replaces the false default with
     * null, so code that unboxes getSelect would then throw.
     */
    public SingleEvent(Boolean select) {
        this.select = select;
    }

    /**
     * Fills the seventeen core fields; backlogList, persons and draftId stay null and isSync stays
     * 0, so use the longer constructor when those are needed.
     */
    public SingleEvent(int userid, String eventname, int eventid, int type, int starttime, int endtime, String address,
                       int level, int flag, int year, int month, int day, String person, String remarks, Boolean[] repeaTtime,
                       int isOverdue, int remindTime) {
        this.userid = userid;
        this.eventname = eventname;
        this.eventid = eventid;
        this.starttime = starttime;
        this.type = type;
        this.endtime = endtime;
        this.level = level;
        this.address = address;
        this.flag = flag;
        this.year = year;
        this.month = month;
        this.day = day;
        this.person = person;
        this.remarks = remarks;
        this.repeaTtime = repeaTtime;
        this.isOverdue = isOverdue;
        this.remindTime = remindTime;
    }

    /**
     * Same as the 17-argument constructor, plus the to-do list and sync flag.
     */
    public SingleEvent(int userid, String eventname, int eventid, int type, int starttime, int endtime, String address,
                       int level, int flag, int year, int month, int day, String person, String remarks, Boolean[] repeaTtime,
                       int isOverdue, int remindTime, ArrayList<AddEventMenuModel> backlogList, int isSync) {
        this.userid = userid;
        this.eventname = eventname;
        this.eventid = eventid;
        this.starttime = starttime;
        this.type = type;
        this.endtime = endtime;
        this.level = level;
        this.address = address;
        this.flag = flag;
        this.year = year;
        this.month = month;
        this.day = day;
        this.person = person;
        this.remarks = remarks;
        this.repeaTtime = repeaTtime;
        this.isOverdue = isOverdue;
        this.remindTime = remindTime;

        // The list and the repeat array are stored as the caller's own objects, so changes to them
        // afterwards also change this event.
        this.backlogList = backlogList;
        this.isSync = isSync;

    }


    public ArrayList<Persons> getPersons() {
        return persons;
    }

    public void setPersons(ArrayList<Persons> persons) {
        this.persons = persons;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public ArrayList<AddEventMenuModel> getBacklogList() {
        return backlogList;
    }

    public void setBacklogList(ArrayList<AddEventMenuModel> backlogList) {
        this.backlogList = backlogList;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getEventname() {
        return eventname;
    }

    /**
     * Leaves everything but the two times at defaults, which is enough for compareTo, since it
     * reads only starttime.
     */
    public SingleEvent(int starttime, int endtime) {
        this.starttime = starttime;
        this.endtime = endtime;
    }

    /**
     * Sets only type; the other fields keep their defaults.
     */
    public SingleEvent(int type) {
        this.type = type;
    }

    public SingleEvent() {
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    //获取地址
    public String getAddress() {
        return address;
    }

    //设置地址
    public void setAddress(String address) {
        this.address = address;
    }

    //获取类型
    //日视图中的 0 ：日程--1：课表
    //周视图中的：0：日程--1：课表
    public int getType() {
        return type;
    }

    //设置类型
    public void setType(int type) {
        this.type = type;
    }

    //获取年
    public int getYear() {
        return year;
    }

    //设置年
    public void setYear(int year) {
        this.year = year;
    }

    //获取月
    public int getMonth() {
        return month;
    }

    //设置月
    public void setMonth(int month) {
        this.month = month;
    }

    //获取日
    public int getDay() {
        return day;
    }

    //设置日
    public void setDay(int day) {
        this.day = day;
    }

    //获取事件类型
    public int getFlag() {
        return flag;
    }

    //设置事件类型
    public void setFlag(int flag) {
        this.flag = flag;
    }

    //设置重复时间
    public void setRepeaTtime(Boolean[] repeaTtime) {
        this.repeaTtime = repeaTtime;
    }

    //获取重复时间
    public Boolean[] getRepeaTtime() {
        return repeaTtime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPerson() {
        return person;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getRemindTime() {
        return remindTime;
    }

    /**
     * Reads and writes the same isOverdue field as getIsOverdue and setIsOverdue, so either pair
     * can be used.
     */
    public void setisOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public int getisOverdue() {
        return isOverdue;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    /**
     * Same value as getEventname; both getters return the eventname field.
     */
    public String getEventName() {
        return eventname;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    @Override
    public int compareTo(SingleEvent singleEvent) {
        // A negative result puts this event first; for example starttime 900 against 1030 gives
        // -130, so the 900 event sorts earlier in an ascending sort.
        return this.starttime-singleEvent.starttime;
    }
}
