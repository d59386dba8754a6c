package com.pelnemex.manage.org.friend.model;

/**
 * Read-only holder. Its fields are package-private with no setters, so only this package or
 * reflection can fill them. Any field that is never set stays null.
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
