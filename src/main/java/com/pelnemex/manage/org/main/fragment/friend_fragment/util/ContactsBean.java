package com.pelnemex.manage.org.main.fragment.friend_fragment.util;

import java.io.Serializable;

/**
 * A friend in the contact pickers. Lists of them sort by pinyin, which the constructors derive
 * from userName; its first letter is the row's section in the letter wheel and sticky headers.
 */
public class ContactsBean implements Comparable<ContactsBean>, Serializable {
    public String userName;
    public String friendId;
    public String userId;
    public String headImgUrl;
    public String gender;
    public String userCode;
    /** Selection state of the row (1 = selected). */
    public Integer status;
    public String updateType;
    public String pinyin;

    public ContactsBean() {
    }

    /** A row that is not a friend, e.g. the "邀请" button; headImgUrl may hold a drawable id. */
    public ContactsBean(String userName, String headImgUrl) {
        this.userName = userName;
        this.headImgUrl = headImgUrl;
        this.pinyin = PinYinUtils.getPinYin(userName);
    }

    public ContactsBean(String userName, String friendId, String headImgUrl, String gender, String userCode,
                        Integer status, String updateType) {
        this.userName = userName;
        this.friendId = friendId;
        this.userId = friendId;
        this.headImgUrl = headImgUrl;
        this.gender = gender;
        this.userCode = userCode;
        this.status = status;
        this.updateType = updateType;
        this.pinyin = PinYinUtils.getPinYin(userName);
    }

    /** As above; an empty pinyin is derived from userName. */
    public ContactsBean(String userName, String friendId, String headImgUrl, String gender, String userCode,
                        Integer status, String updateType, String pinyin) {
        this(userName, friendId, headImgUrl, gender, userCode, status, updateType);
        if (pinyin != null && !pinyin.isEmpty())
            this.pinyin = pinyin;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        this.pinyin = PinYinUtils.getPinYin(userName);
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    @Override
    public int compareTo(ContactsBean o) {
        return pinyin.compareTo(o.pinyin);
    }
}
