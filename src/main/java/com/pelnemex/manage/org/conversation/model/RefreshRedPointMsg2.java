package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event for the unread red points: the kind of change and its text (e.g. a count).
 */
public class RefreshRedPointMsg2 {
    private int kind;
    private String text;

    public RefreshRedPointMsg2(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public int getKind() {
        return kind;
    }
}
