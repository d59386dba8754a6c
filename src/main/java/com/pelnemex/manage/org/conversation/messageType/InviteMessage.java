package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 事件邀请 (msgType 7-9): extraData is the invited event (a SingleEvent) as JSON.
 */
public class InviteMessage implements Serializable {
    private String msgId;
    private String extraData;

    public String getMsgId() {
        return msgId;
    }

    public String getExtraData() {
        return extraData;
    }
}
