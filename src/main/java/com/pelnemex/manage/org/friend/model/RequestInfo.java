package com.pelnemex.manage.org.friend.model;

/**
 * Holder filled from the reply. Its fields are package-private; only status has a setter, for the
 * answer given to the request. Any field that is never set stays null.
 */
public class RequestInfo {

    String userCode;
    String status;
    String gender;
    String headImgUrl;
    String userName;
    String msgContent;
    String friendId;

    public String getUserCode() {
        return userCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getFriendId() {
        return friendId;
    }
}
