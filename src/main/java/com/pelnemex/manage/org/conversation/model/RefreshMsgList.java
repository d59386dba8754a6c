/*
 * Wraps one message string, set by its constructor, in a package-private field.
 */
package com.pelnemex.manage.org.conversation.model;

public class RefreshMsgList {
    String message;

    public RefreshMsgList(String message) {
        this.message = message;
    }
}
