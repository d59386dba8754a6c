package com.pelnemex.manage.org.base.circle.view.list.CcHeaderRecycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose title rows (isPinnedPosition) stay pinned at the list's top while
 * their section scrolls, when the list has a PinnedHeaderItemDecoration.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);
}
