package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 后备支持者邀请 (msgType 1-3): the invite's message id, for its status and the reply.
 */
public class AddBackerMessage implements Serializable {
    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
