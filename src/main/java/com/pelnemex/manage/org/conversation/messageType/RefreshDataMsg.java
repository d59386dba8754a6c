package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 订单通知 (msgType 27): content is the order as JSON.
 */
public class RefreshDataMsg implements Serializable {
    private String msgType;
    private String content;

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }
}
