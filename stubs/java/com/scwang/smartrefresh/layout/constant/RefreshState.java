// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the states a
// SmartRefreshLayout reports to its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, ReleaseToLoad, Loading, LoadFinish
}
