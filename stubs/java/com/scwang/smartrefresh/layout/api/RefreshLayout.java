// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): what the app calls on a
// pull-to-refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** Ends the refresh after delayed ms and hides the header. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed ms and hides the footer. */
    RefreshLayout finishLoadmore(int delayed);

    /** Shows the header and calls the refresh listener, if refresh is on and nothing is running. */
    boolean autoRefresh();
}
