/*
 * Pull-down refresh header built on ClassicsLayout: it supplies the texts for the refresh states
 * and treats only Refreshing as working, which shows the spinner. Other states return null and
 * keep the last text.
 */
package com.pelnemex.manage.org.base.refresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-down header of the app's refresh layouts.
 */
public class CcClassicsHeader extends ClassicsLayout implements RefreshHeader {

    public CcClassicsHeader(Context context) {
        this(context, null);
    }

    public CcClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so the style can be set in a chain; ClassicsLayout reports it from
     * getSpinnerStyle.
     */
    public CcClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    String textFor(RefreshState state) {
        switch (state) {
            // None shares the idle prompt, which is also the text set at construction.
            case None:
            case PullDownToRefresh:
                return "下拉可以刷新";
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            case RefreshFinish:
                return "刷新完成";
            // Footer-only states give null so the header's text stays as it was.
            default:
                return null;
        }
    }

    @Override
    boolean isWorking(RefreshState state) {
        return state == RefreshState.Refreshing;
    }
}
