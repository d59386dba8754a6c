/*
 * Supplies a two-column GridView as the refreshable view. The base class detects pulls through the
 * grid's canScrollVertically. The attributes configure only the outer layout, not the grid, and
 * the grid is created inside the base constructor.
 */
package com.pelnemex.manage.org.base.circle.view.pulltorefresh.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.pelnemex.manage.org.base.circle.view.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh around a two-column grid; each cell takes its row's height.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(2);
        return gridView;
    }
}
