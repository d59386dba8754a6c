package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 通知 (a plain text notice).
 */
public class NotifyMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
