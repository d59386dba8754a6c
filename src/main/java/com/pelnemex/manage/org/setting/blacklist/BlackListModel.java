package com.pelnemex.manage.org.setting.blacklist;

import java.io.Serializable;

/** One row of auth/queryblacklist; select is the local tick used when removing from the list. */
public class BlackListModel implements Serializable {
    private String userId;
    private String userName;
    private String headImgUrl;
    private Boolean select = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Boolean isSelect() {
        return select != null && select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
