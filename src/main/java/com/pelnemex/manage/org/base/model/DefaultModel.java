/*
 * Holds nine string fields, including user id, login type, device and password, with plain getters
 * and setters, and carries them through an Android Parcel. The no-arg constructor sets every field
 * to an empty string. writeToParcel and the Parcel constructor move the fields in one fixed order.
 */
package com.pelnemex.manage.org.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 默认保存数据
 */
public class DefaultModel implements Parcelable {

    String userId;//用户Id
    String loginType;//登录类型
    String openId;//OpenId
    String password;//密码
    String userDev; //用户设备

    String install;
    String wxType;

    /**
     * These two initializers also run in the Parcel constructor, before the parceled values
     * are read into both fields.
     */
    String isWifiCanLogin = ""; //wifi下是否可观看
    String token = "";//当前用户TOKEN

    /**
     * Because every field starts as an empty string, the getters return non-null values until a
     * setter stores null or a Parcel brings one back.
     */
    public DefaultModel() {
        userId = "";
        loginType = "";
        openId = "";
        password = "";
        userDev = "";
        install = "";
        wxType = "";
        isWifiCanLogin = "";
        token = "";
    }

    public String getIsWifiCanLogin() {
        return isWifiCanLogin;
    }

    /**
     * Setters store whatever they are given, including null. A null field is written to the Parcel
     * as null and read back as null.
     */
    public void setIsWifiCanLogin(String isWifiCanLogin) {
        this.isWifiCanLogin = isWifiCanLogin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserDev() {
        return userDev;
    }

    public void setUserDev(String userDev) {
        this.userDev = userDev;
    }

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getWxType() {
        return wxType;
    }

    public void setWxType(String wxType) {
        this.wxType = wxType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this exact order, userId through token. Adding, removing
        // or reordering a field on one side only shifts every later value into the wrong field.
        dest.writeString(this.userId);
        dest.writeString(this.loginType);
        dest.writeString(this.openId);
        dest.writeString(this.password);
        dest.writeString(this.userDev);
        dest.writeString(this.install);
        dest.writeString(this.wxType);
        dest.writeString(this.isWifiCanLogin);
        dest.writeString(this.token);
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them. A value written as null comes
     * back as null, not as an empty string.
     */
    protected DefaultModel(Parcel in) {
        this.userId = in.readString();
        this.loginType = in.readString();
        this.openId = in.readString();
        this.password = in.readString();
        this.userDev = in.readString();
        this.install = in.readString();
        this.wxType = in.readString();
        this.isWifiCanLogin = in.readString();
        this.token = in.readString();
    }

    public static final Creator<DefaultModel> CREATOR = new Creator<DefaultModel>() {
        @Override
        public DefaultModel createFromParcel(Parcel source) {
            return new DefaultModel(source);
        }

        @Override
        public DefaultModel[] newArray(int size) {
            return new DefaultModel[size];
        }
    };
}
