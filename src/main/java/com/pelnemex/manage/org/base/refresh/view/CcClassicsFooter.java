/*
 * Load-more footer built on ClassicsLayout: it supplies the texts for the loading states and
 * treats only Loading as working, which shows the spinner. Other refresh-layout states return null
 * and keep the last text.
 */
package com.pelnemex.manage.org.base.refresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-up (load more) footer of the app's refresh layouts.
 */
public class CcClassicsFooter extends ClassicsLayout implements RefreshFooter {

    public CcClassicsFooter(Context context) {
        this(context, null);
    }

    public CcClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the style can be set in a chain; ClassicsLayout reports it from
     * getSpinnerStyle.
     */
    public CcClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    String textFor(RefreshState state) {
        switch (state) {
            // None shares the idle prompt, which is also the text set at construction.
            case None:
            case PullToUpLoad:
                return "上拉加载更多";
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            case LoadFinish:
                return "加载完成";
            // Header-only states give null so the footer's text stays as it was.
            default:
                return null;
        }
    }

    @Override
    boolean isWorking(RefreshState state) {
        return state == RefreshState.Loading;
    }
}
