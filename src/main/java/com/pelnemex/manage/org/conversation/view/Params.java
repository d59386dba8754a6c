package com.pelnemex.manage.org.conversation.view;

import java.io.Serializable;

/**
 * The invite an event detail screen answers: who sent it and its message id.
 */
public class Params implements Serializable {
    private String targetId;
    private String msgId;

    public String getTargetId() {
        return targetId;
    }

    public String getMsgId() {
        return msgId;
    }
}
