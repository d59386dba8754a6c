/*
 * Holds one post as read from the server, with all counts and marks kept as text. The author,
 * message, time, pictures and linked items are read-only. The three counts and the three marks
 * have setters, so code can change them in place without reloading the post.
 */
package com.pelnemex.manage.org.shopstore.soceity.model;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * A community post with its author, pictures, counts and the reader's own marks (isPraise, isCriticism "1"; isCheck "1" when he follows the author). isSynchronization "1"/"2" links stores/goods (linkedData) into the text.
 */
public class DynamicHomePageModel implements Serializable {
    private String msgId;
    private String attentionId;
    private String userName;
    private String userRealName;
    private String headImgUrl;
    private String communityName;
    private String identity;
    private String message;
    private String createTime;
    private String praiseNum;
    private String criticismNum;
    private String commentCount;
    private String isPraise;
    private String isCriticism;
    private String isCheck;
    private String isSynchronization;
    private ArrayList<String> pictures;
    private ArrayList<LinkedModel> linkedData;

    public String getMsgId() {
        return msgId;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    /**
     * Takes text, so a change means parse, adjust and format again: "12" plus one becomes "13". A
     * null or non-numeric count would fail to parse.
     */
    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCriticismNum() {
        return criticismNum;
    }

    public void setCriticismNum(String criticismNum) {
        this.criticismNum = criticismNum;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsPraise() {
        return isPraise;
    }

    /**
     * isPraise and praiseNum are separate fields, and setting one leaves the other alone. Both
     * must be updated together to stay in step, and the same holds for isCriticism with
     * criticismNum.
     */
    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsCriticism() {
        return isCriticism;
    }

    public void setIsCriticism(String isCriticism) {
        this.isCriticism = isCriticism;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsSynchronization() {
        return isSynchronization;
    }

    /**
     * Returns the list itself, not a copy. It is null, not empty, when no value was filled in.
     */
    public ArrayList<String> getPictures() {
        return pictures;
    }

    /**
     * Same as pictures: the live list, or null when not filled in.
     */
    public ArrayList<LinkedModel> getLinkedData() {
        return linkedData;
    }

    /** A store or goods named in the post. */
    public static class LinkedModel implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
