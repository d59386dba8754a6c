package com.pelnemex.manage.org.base.model;

import com.pelnemex.manage.org.base.circle.util.CcStringUtil;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 检查消息实体
 */

public class CheckMessage implements Serializable {

    private String rt = "";
    private String hasFriendVerify = "0";//好友请求数
    private String hasNewMsg = "0";//是否有未读聊天消息
    private String hasNewFriend = "0";//是否有未读朋友消息
    private String hasCommentNote = "0";//是否有未读圈子点赞评论回复消息
    private String hasSuppertNote = "0";//是否有未读圈子支持消息
    private String hasVerifySoc = "0";//是否有未读圈子验证消息
    private String hasSysNote = "0";//是否有未读圈子系统消息
    private String hasPostComment = "0";//是否有最新圈友帖子
    private String hasPostSupport = "0";//是否有最新圈友公告

    /**
     * Only "0" means nothing pending; any other value, such as a count of "3", counts as present.
     */
    public boolean isHasNote(String value){
        return !CcStringUtil.isSame(value,"0");
    }

    /**
     * The getter is looked up as "get" plus captureName(name). If no public getter matches, or it
     * returns null, the exception is logged and false is returned.
     */
    public boolean isHasNoteByName(String name){
        try {
            String mName = CcStringUtil.captureName(name);
            Method m = CheckMessage.class.getMethod("get" + mName);
            String str = m.invoke(this).toString();
            return isHasNote(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same lookup as isHasNoteByName. On failure it returns "0", so a caller cannot tell
     * a failed lookup from no notes.
     */
    public String getFiledValue(String name){
        try {
            String mName = CcStringUtil.captureName(name);
            Method m = CheckMessage.class.getMethod("get" + mName);
            return m.invoke(this).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Unlike isHasNote, only the exact value "1" counts here, so a count like "2" is ignored;
     * hasVerifySoc is not checked.
     */
    public boolean isHasMessage(){
        return CcStringUtil.isSame(hasSysNote,"1") || CcStringUtil.isSame(hasSuppertNote,"1") || CcStringUtil.isSame(hasCommentNote,"1")
                ||CcStringUtil.isSame(hasPostComment,"1")||CcStringUtil.isSame(hasPostSupport,"1");
    }

    /**
     * The same "1"-only rule, applied to the chat, friend and friend-request flags.
     */
    public boolean isHasFriend(){
        return CcStringUtil.isSame(hasNewMsg,"1") || CcStringUtil.isSame(hasNewFriend,"1") || CcStringUtil.isSame(hasFriendVerify,"1");
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getHasFriendVerify() {
        return hasFriendVerify;
    }

    public void setHasFriendVerify(String hasFriendVerify) {
        this.hasFriendVerify = hasFriendVerify;
    }

    public String getHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(String hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public String getHasNewFriend() {
        return hasNewFriend;
    }

    public void setHasNewFriend(String hasNewFriend) {
        this.hasNewFriend = hasNewFriend;
    }

    public String getHasCommentNote() {
        return hasCommentNote;
    }

    public void setHasCommentNote(String hasCommentNote) {
        this.hasCommentNote = hasCommentNote;
    }

    public String getHasVerifySoc() {
        return hasVerifySoc;
    }

    public void setHasVerifySoc(String hasVerifySoc) {
        this.hasVerifySoc = hasVerifySoc;
    }

    public String getHasSuppertNote() {
        return hasSuppertNote;
    }

    public void setHasSuppertNote(String hasSuppertNote) {
        this.hasSuppertNote = hasSuppertNote;
    }

    public String getHasSysNote() {
        return hasSysNote;
    }

    public void setHasSysNote(String hasSysNote) {
        this.hasSysNote = hasSysNote;
    }

    public String getHasPostComment() {
        return hasPostComment;
    }

    public void setHasPostComment(String hasPostComment) {
        this.hasPostComment = hasPostComment;
    }

    public String getHasPostSupport() {
        return hasPostSupport;
    }

    public void setHasPostSupport(String hasPostSupport) {
        this.hasPostSupport = hasPostSupport;
    }
}
