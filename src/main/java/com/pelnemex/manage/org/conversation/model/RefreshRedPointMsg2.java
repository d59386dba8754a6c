package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event for the unread red points: a is the kind of change, b its text (e.g. a count).
 */
public class RefreshRedPointMsg2 {
    private int a;
    private String b;

    public RefreshRedPointMsg2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public int getA() {
        return a;
    }
}
