/*
 * Unread-message data; the count arrives and is read as text.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

/**
 * 未读消息
 */
public class MessageModel implements Serializable {
    private String count;   //未读数

    public String getCount() {
        return count;
    }
}
