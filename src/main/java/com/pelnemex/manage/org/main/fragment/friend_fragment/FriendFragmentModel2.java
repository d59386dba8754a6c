/*
 * A serializable friend row for the indexed contact list. getTarget gives userName as the text to
 * index, and isNeedToPinyin answers false for a top row, so only ordinary rows ask for pinyin
 * conversion. show and top are plain flags read and written through their accessors, and the
 * public fields are also read directly.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * One friend in the contact list, grouped by the first letter of userName. A top row (the backer)
 * keeps the tag set by hand. show is the row's selected state in the invite list.
 */
public class FriendFragmentModel2 extends BaseIndexPinyinBean implements Serializable {
    public String friendId;
    public String userId;
    public String headImgUrl;
    public String gender;
    public String userSign;
    public String userName;
    public String userCode;
    private boolean show;
    /**
     * It is not a constructor argument and stays false until setTop is called, so a new row asks
     * for pinyin.
     */
    private boolean top;

    public FriendFragmentModel2(String friendId, String userId, String headImgUrl, String gender, String userSign,
                                String userName, String userCode, boolean show) {
        this.friendId = friendId;
        this.userId = userId;
        this.headImgUrl = headImgUrl;
        this.gender = gender;
        this.userSign = userSign;
        this.userName = userName;
        this.userCode = userCode;
        this.show = show;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * It returns this so that a top row can be built and flagged in one expression.
     */
    public FriendFragmentModel2 setTop(boolean top) {
        this.top = top;
        return this;
    }

    @Override
    public String getTarget() {
        return userName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !top;
    }
}
