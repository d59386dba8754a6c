/*
 * Describes a shareable table by its link, with an optional title and text.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;

/**
 * 可分享的数据表格
 */
public class XLSModel implements Serializable {
    private String url;
    private String titile;
    private String context;

    /**
     * Only the link is set here; titile and context have no setters, so they stay null unless
     * filled reflectively.
     */
    public XLSModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitile() {
        return titile;
    }

    public String getContext() {
        return context;
    }
}
