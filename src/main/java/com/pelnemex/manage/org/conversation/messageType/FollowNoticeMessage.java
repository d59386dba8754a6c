package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 关注通知 (msgType 32): who followed the user.
 */
public class FollowNoticeMessage implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
