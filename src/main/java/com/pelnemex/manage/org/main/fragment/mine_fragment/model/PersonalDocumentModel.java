/*
 * Holds profile fields as plain strings behind getters and setters, except verification, which is
 * stored as the string realStatus but exposed as a boolean. Defaults give gender, birthday,
 * address and realStatus non-null values in a blank profile, while name, head image, community and
 * identity start as null.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.model;

import java.io.Serializable;

/**
 * Answer of auth/queryUserInfo: the profile shown and edited on the personal document screen.
 * gender "0" unset, "1" male, "2" female; realStatus "1" = real-name verified. Unset fields come as
 * "" (gender "0"), which the screen compares against.
 */
public class PersonalDocumentModel implements Serializable {
    private String userName;
    private String gender = "0";
    private String headImg;
    private String birthday = "";
    private String address = "";
    private String realStatus = "0";
    private String communityName;
    private String identity;

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public String getHeadImg() { return headImg; }

    public void setHeadImg(String headImg) { this.headImg = headImg; }

    public String getBirthday() { return birthday; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    /**
     * Any value other than "1", including null, reads as not verified.
     */
    public boolean isReal() { return "1".equals(realStatus); }

    /**
     * Writes back only "1" or "0", so realStatus keeps the same string form it has when loaded.
     */
    public void setReal(boolean real) { realStatus = real ? "1" : "0"; }

    public String getCommunityName() { return communityName; }

    public void setCommunityName(String communityName) { this.communityName = communityName; }

    public String getIdentity() { return identity; }

    public void setIdentity(String identity) { this.identity = identity; }
}
