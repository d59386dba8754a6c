package com.pelnemex.manage.org.shopstore.soceity.model;

/**
 * A span [start, end) of a post's text that links to a store or goods.
 */
public class IndexModel {
    private int start;
    private int end;

    public IndexModel(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
