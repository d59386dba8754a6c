package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * The envelope of every custom IM message: msgType picks the card, data is the card's own JSON
 * as a string.
 */
public class CustomMessageType implements Serializable {
    private String msgType;
    private Object data;

    public String getMsgType() {
        return msgType;
    }

    public Object getData() {
        return data;
    }
}
