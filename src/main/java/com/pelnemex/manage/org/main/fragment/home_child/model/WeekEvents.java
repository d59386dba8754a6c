/*
 * Holds a person id, a week event id and a list of integer event ids for a week view, with
 * addEventToDay appending ids to that list.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model;

import java.util.List;

/**
 * @describe: 周视图事件
 **/
public class WeekEvents {

    private int personid;//人员编号
    private int WeekEventid;//事件编号
    private List<Integer> myWeekEventlist;//事件列表

    public void setPersonid(int personid) {
        this.personid = personid;
    }

    public int getPersonid() {
        return personid;
    }

    /**
     * Appends to the exact list given to the constructor, so that list must be non-null and
     * modifiable or this call throws.
     */
    public void addEventToDay(int eventid){
        myWeekEventlist.add(eventid);
    }

    /**
     * Package-private, so only classes in this package can create instances.
     */
    WeekEvents(List<Integer> myWeekEventlist,int personid,int weekeventid){
        this.myWeekEventlist = myWeekEventlist;
        this.personid = personid;
        this.WeekEventid = weekeventid;
    }
}
