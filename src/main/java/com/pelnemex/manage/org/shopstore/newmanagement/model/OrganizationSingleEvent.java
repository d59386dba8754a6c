package com.pelnemex.manage.org.shopstore.newmanagement.model;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 组织排班里的一个单事件：起止时间为当天的分钟数（如 540 = 09:00），flag "0" 为空白时段、"1" 为事件，
 * type "0"-"7" 决定色块，accountList 为参与人。
 */
public class OrganizationSingleEvent implements Serializable {
    private String startTime;
    private String endTime;
    private String eventName;
    private String flag;
    private String type;
    private ArrayList<ContactsBean> accountList;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ContactsBean> getAccountList() {
        return accountList;
    }
}
