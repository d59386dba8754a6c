/*
 * A WebView whose setHtml renders a markup string directly as UTF-8 text/html.
 */
package com.pelnemex.manage.org.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that shows an HTML text.
 */
public class HtmlView extends WebView {

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // With a null base URL, relative links in html have nothing to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
