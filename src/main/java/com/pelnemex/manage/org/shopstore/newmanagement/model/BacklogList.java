/*
 * Serializable holder for one to-do entry: its ids, owner, name, status, finish and create times,
 * and test and sync flags. Everything is read and written through plain getters and setters with
 * no checks.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.model;

import java.io.Serializable;

/**
 * 代办列表实体
 */

public class BacklogList implements Serializable {

    /**
     * userId is a String while id and singleEventId are Long, so the two kinds of id can't be
     * compared directly.
     */
    private String userId;
    private String userName;
    /**
     * Boxed Long fields start null, so callers that unbox with getId() and the like must handle an
     * unset value.
     */
    private Long id;
    private Long singleEventId;//单事件id
    private String backlogName;//待办事件名称
    private Long backlogStatus;//状态
    /**
     * finishTime is a Long while createTime is a String, so comparing them requires converting one
     * of them first.
     */
    private Long finishTime;//代办完成时间
    /**
     * isTest and isSync are Long, not boolean, so each can be null. This class gives no meaning to
     * their values.
     */
    private Long isTest;
    private String createTime;//创建时间
    private Long isSync;//是否同步

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSingleEventId() {
        return singleEventId;
    }

    public void setSingleEventId(Long singleEventId) {
        this.singleEventId = singleEventId;
    }

    public String getBacklogName() {
        return backlogName;
    }

    public void setBacklogName(String backlogName) {
        this.backlogName = backlogName;
    }

    public Long getBacklogStatus() {
        return backlogStatus;
    }

    public void setBacklogStatus(Long backlogStatus) {
        this.backlogStatus = backlogStatus;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public Long getIsTest() {
        return isTest;
    }

    public void setIsTest(Long isTest) {
        this.isTest = isTest;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getIsSync() {
        return isSync;
    }

    public void setIsSync(Long isSync) {
        this.isSync = isSync;
    }
}
