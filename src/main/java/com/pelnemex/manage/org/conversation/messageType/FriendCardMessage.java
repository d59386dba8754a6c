/*
 * Carries a friend card's head image, user name and user code; the class sets no field itself and
 * offers only getters.
 */
package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 好友名片 (msgType 11).
 */
public class FriendCardMessage implements Serializable {
    private String headImg;
    private String userName;
    private String userCode;

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }
}
