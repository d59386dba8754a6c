package com.pelnemex.manage.org.shopstore.newmanagement.notice.model;

import java.io.Serializable;

/**
 * 组织公告（organization/querynoticelist）；select 为列表里的本地选中状态
 */
public class GroupNoticeModel implements Serializable {
    private String noticeId;
    private String title;
    private String content;
    /** 发布人 */
    private String promulgator;
    private String startTime;
    private String endTime;
    /** 已读人数 */
    private String readed;
    /** "1" = 常用公告 */
    public String isCommond;
    private Boolean select = false;

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPromulgator() {
        return promulgator;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReaded() {
        return readed;
    }

    public String isCommond() {
        return isCommond;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
