// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a footer view that
// SmartRefreshLayout shows below its content while pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** colors[0] is the background, colors[1] (if given) the text/accent colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
