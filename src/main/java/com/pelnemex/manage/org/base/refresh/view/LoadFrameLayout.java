package com.pelnemex.manage.org.base.refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a list screen's content view and its empty view and shows one of them. The content comes
 * from setContentView; the empty view is inflated from the layout given by the attribute
 * app:emptyLayout.
 */
public class LoadFrameLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    public View contentView;
    public View emptyView;

    public LoadFrameLayout(Context context) {
        this(context, null);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int emptyLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "emptyLayout", 0);
        if (emptyLayout != 0) {
            emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
            emptyView.setVisibility(GONE);
            addView(emptyView);
        }
    }

    /** Replaces the content with the given layout and shows it. */
    public void setContentView(int layoutId) {
        if (contentView != null)
            removeView(contentView);
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(contentView, 0);
        showContentView();
    }

    public void showContentView() {
        show(contentView, emptyView);
    }

    public void showEmptyView() {
        show(emptyView, contentView);
    }

    private static void show(View shown, View hidden) {
        if (shown != null)
            shown.setVisibility(VISIBLE);
        if (hidden != null)
            hidden.setVisibility(GONE);
    }
}
