/*
 * Holds the account data as private fields with getters only, so the shown code gives no way to
 * set them and each stays null until filled from outside. Every value is text except the counter
 * list. ParamsVo is Serializable too, so the whole model, list included, can be written out in one
 * piece.
 */
package com.pelnemex.manage.org.shopstore.soceity.model;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * The user's community account (community/queryCommunityAccountInfo): identity, level and the counters shown on the account page.
 */
public class AccountInfoModel implements Serializable {
    private String userName;
    private String realName;
    private String communityName;
    private String heardImg;
    private String gender;
    private String birthday;
    private String createDate;
    private String identity;
    /**
     * level and levelScore are text, so any comparison or arithmetic needs parsing first.
     */
    private String level;
    private String levelScore;
    private ArrayList<ParamsVo> paramsVoList;

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getHeardImg() {
        return heardImg;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelScore() {
        return levelScore;
    }

    /**
     * Returns the list itself, not a copy, so changes made by a caller show in this model.
     */
    public ArrayList<ParamsVo> getParamsVoList() {
        return paramsVoList;
    }

    /** One counter of the account page, e.g. posts or fans. */
    public static class ParamsVo implements Serializable {
        private String tile;
        private String number;

        public String getTile() {
            return tile;
        }

        public String getNumber() {
            return number;
        }
    }
}
