/*
 * Profile of the logged-in user. Every field is a string, including the flags, gender and
 * birthday. Each field except gender has a getter and a setter, so gender only changes when the
 * whole object is replaced by a new reply or reload.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

/**
 * 登录用户信息 (the login reply's data; stored with Paper under "userInfos")
 */
public class UserInfo implements Serializable {
    private String id;          //用户Id
    private String userCode;    //手机号
    private String userName;    //昵称
    private String headImgUrl;  //头像
    private String userSign;    //个性签名
    private String birthday;    //生日
    private String isFirst;     //"1" 已注册
    private String token;       //请求头token
    private String gender;      //性别 "2" 女, else 男

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the flag as text, so callers compare it with "1" as a string, not as a number.
     */
    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * The token is kept with the profile, so a stored UserInfo without a token cannot supply the
     * request header.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Only values of exactly "2" count as female; null, empty or any other text is treated as
     * male.
     */
    public String getGender() {
        return gender;
    }
}
