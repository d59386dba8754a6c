/*
 * Read-only group record with no setters, so its fields are set only by reflection-based
 * deserialization. It and its nested Member are Serializable, so the whole group, members
 * included, can be serialized.
 */
package com.pelnemex.manage.org.shopstore.management.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 团队划分----一个分组（organization/querygrouplist），传给分组编辑页
 */
public class ShupTeamGroupModel implements Serializable {
    private String groupId;
    private String groupName;
    private String introduction;
    /** 是否核心组 "1"/"0"（保存时以 isCore 发送） */
    @SerializedName(value = "isCode", alternate = {"isCore"})
    private String isCode;
    private ArrayList<Member> memberList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the raw flag string, not a boolean, and null when neither JSON key was present.
     */
    public String isCode() {
        return isCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this group. It is
     * null when the response had no member list.
     */
    public ArrayList<Member> getMemberList() {
        return memberList;
    }

    /** 分组成员；post "3" 负责人，"2" 副负责人，其余为成员 */
    public static class Member implements Serializable {
        private String userId;
        private String userName;
        private String headImgUrl;
        private String post;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPost() {
            return post;
        }
    }
}
