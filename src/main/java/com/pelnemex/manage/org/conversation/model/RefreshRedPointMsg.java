package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event for the unread red points: the kind of change and its text (e.g. a count).
 */
public class RefreshRedPointMsg {
    private int kind;
    private String text;

    public RefreshRedPointMsg(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public int getKind() {
        return kind;
    }

    public String getText() {
        return text;
    }
}
