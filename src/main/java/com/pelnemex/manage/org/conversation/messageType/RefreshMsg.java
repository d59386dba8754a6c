package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 刷新通知 (msgType 17): genre names what to refresh.
 */
public class RefreshMsg implements Serializable {
    private String genre;

    public String getGenre() {
        return genre;
    }
}
