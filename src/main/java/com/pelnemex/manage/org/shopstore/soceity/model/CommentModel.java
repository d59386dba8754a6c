/*
 * Holds one comment's data as plain fields with getters and setters: ids, message text, creation
 * time, author name and image, level, like and dislike counts, and the current user's like and
 * dislike flags. Every field is a String except isSelf, which is a Boolean, so all fields can be
 * written with Java serialization. Any field added later must also be serializable, or writing an
 * instance will fail.
 */
package com.pelnemex.manage.org.shopstore.soceity.model;

import java.io.Serializable;

public class CommentModel implements Serializable  {
    private String id;
    private String  userId;
    private String  msgId;
    private String  commentMessage;
    private String  createTime;
    private String  userName;
    private String  headImg;
    private String  level;
    /**
     * Counts are kept as text, so they must be parsed before any arithmetic, and a null or
     * non-numeric value will fail to parse.
     */
    private String  criticismNum;//踩数量
    private String  praiseNum;//赞数量
    private String  isPraise;//是否点赞
    private String  isCriticism;//是否点踩
    /**
     * A boxed Boolean, so it can be null; unboxing it into a boolean would then throw
     * NullPointerException.
     */
    private Boolean  isSelf;
    private String  serviceNeedId;
    private String  soundCommentUserName;
    private String  soundCommentUserId;

    public String getParentMain() {
        return parentMain;
    }

    public void setParentMain(String parentMain) {
        this.parentMain = parentMain;
    }

    /**
     * Declared after its own accessors; field order does not affect how the class behaves.
     */
    private String  parentMain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentMessage() {
        return commentMessage;
    }

    public void setCommentMessage(String commentMessage) {
        this.commentMessage = commentMessage;
    }

    public String getSoundCommentUserName() {
        return soundCommentUserName;
    }

    public void setSoundCommentUserName(String soundCommentUserName) {
        this.soundCommentUserName = soundCommentUserName;
    }

    public String getSoundCommentUserId() {
        return soundCommentUserId;
    }

    public void setSoundCommentUserId(String soundCommentUserId) {
        this.soundCommentUserId = soundCommentUserId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * May return null; Boolean.TRUE.equals(getSelf()) tests it without unboxing.
     */
    public Boolean getSelf() {
        return isSelf;
    }

    public void setSelf(Boolean self) {
        isSelf = self;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Returned exactly as stored, with no conversion to a boolean.
     */
    public String getIsCriticism() {
        return isCriticism;
    }

    public void setIsCriticism(String isCriticism) {
        this.isCriticism = isCriticism;
    }

    public String getCriticismNum() {
        return criticismNum;
    }

    public void setCriticismNum(String criticismNum) {
        this.criticismNum = criticismNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getServiceNeedId() {
        return serviceNeedId;
    }

    public void setServiceNeedId(String serviceNeedId) {
        this.serviceNeedId = serviceNeedId;
    }
}
