package com.pelnemex.manage.org.main.fragment.group_fragment.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The teams of one role (created, managed or joined): how many, and the teams themselves.
 * totalNum is only given for the created ones.
 */
public class Creator implements Serializable {
    private String num;
    private String totalNum;
    private ArrayList<Group> list = new ArrayList<>();

    public String getNum() {
        return num;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public ArrayList<Group> getList() {
        return list;
    }

    public static class Group implements Serializable {
        private String groupId;
        private String groupName;
        private String groupPicture;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPicture() {
            return groupPicture;
        }
    }
}
