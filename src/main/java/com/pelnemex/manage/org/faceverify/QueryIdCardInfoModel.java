package com.pelnemex.manage.org.faceverify;

/**
 * The ID card read by judge/queryIdCardInfo: name and number for the face check, and the
 * details sent on to judge/addUserInfo.
 */
public class QueryIdCardInfoModel {
    private String userName;
    private String idCard;
    private String birthday;
    private String address;
    private String gender;

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }
}
