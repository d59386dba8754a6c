/*
 * Serializable holder for one displayed entry: int start and end times, a level, an event name, a
 * title time string, a list of ContactsBean people and a list of OrganizationSingleEvent items.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.model;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationShowDetailModel implements Serializable {

    /**
     * The int fields default to 0, so an unset start or end time reads as 0, unlike titleTime,
     * which reads null.
     */
    private int startTime;
    private int endTime;
    private int level;
    private String singEventName;
    /**
     * Serializing an instance with non-null lists also serializes their elements. This only
     * succeeds if ContactsBean and OrganizationSingleEvent are serializable.
     */
    private ArrayList<ContactsBean> personVoList;
    private ArrayList<OrganizationSingleEvent> singleEventArrayList;
    private String titleTime;

    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSingEventName() {
        return singEventName;
    }

    public void setSingEventName(String singEventName) {
        this.singEventName = singEventName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller affect this entry.
     */
    public ArrayList<ContactsBean> getPersonVoList() {
        return personVoList;
    }

    public void setPersonVoList(ArrayList<ContactsBean> personVoList) {
        this.personVoList = personVoList;
    }

    public ArrayList<OrganizationSingleEvent> getSingleEventArrayList() {
        return singleEventArrayList;
    }

    public void setSingleEventArrayList(ArrayList<OrganizationSingleEvent> singleEventArrayList) {
        this.singleEventArrayList = singleEventArrayList;
    }
}
