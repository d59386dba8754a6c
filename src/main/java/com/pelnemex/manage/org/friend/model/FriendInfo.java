/*
 * Serializable holder for another user's profile as the friend screens use it. Identity fields
 * have setters. The relationship flags, plan counts, friendship days and achievement images have
 * only getters, so this class never sets them itself.
 */
package com.pelnemex.manage.org.friend.model;

import com.pelnemex.manage.org.main.fragment.mine_fragment.model.ChengJiuModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user as the friend screens show him (auth/queryfrienddetails, auth/queryfriend): profile,
 * plan counts, achievements, and the link to the current user (isFriend "1"/"0", hide "1" when
 * he may not see the user's schedule).
 */
public class FriendInfo implements Serializable {
    private String userId;
    private String userName;
    private String userCode;
    private String headImgUrl;
    private String gender;
    private String isFriend;
    private String hide;
    private String friendshipDays;
    /**
     * Counts and days are held as strings, so callers must parse them before doing any arithmetic.
     */
    private String dayPlan;
    private String monthPlan;
    private String finish;
    private ArrayList<ChengJiuModel.ImgUrlList> achievement;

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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getHide() {
        return hide;
    }

    public String getFriendshipDays() {
        return friendshipDays;
    }

    public String getDayPlan() {
        return dayPlan;
    }

    public String getMonthPlan() {
        return monthPlan;
    }

    public String getFinish() {
        return finish;
    }

    public ArrayList<ChengJiuModel.ImgUrlList> getAchievement() {
        // Returns the stored list itself, not a copy, so a caller's changes show in this object.
        // It is null when never filled.
        return achievement;
    }
}
