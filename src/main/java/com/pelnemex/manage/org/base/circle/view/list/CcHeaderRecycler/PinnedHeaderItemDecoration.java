/*
 * On each draw pass, onDrawOver walks back from the first visible row to the nearest pinned
 * position. It binds that position into a private view holder, which it keeps across frames. It
 * then measures the view to the list's inner width and draws it over the rows at the top padding.
 * If the next visible pinned row would overlap the drawn header, the header is shifted up by the
 * overlap.
 */
package com.pelnemex.manage.org.base.circle.view.list.CcHeaderRecycler;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the title row of the section at the top of a list over the rows, so the title stays in
 * view; the next title pushes it up as it arrives. The list's adapter must be a
 * PinnedHeaderAdapter.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The holder is reused while the pinned view type stays the same and is recreated when the
     * type changes.
     */
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderType = -1;

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0)
            return;
        PinnedHeaderAdapter<RecyclerView.ViewHolder> adapter = (PinnedHeaderAdapter<RecyclerView.ViewHolder>) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int pinned = first;
        // A first child without an adapter position gives -1 here, so the loop is skipped and
        // nothing is drawn. If no pinned position exists at or above the first row, nothing is
        // drawn either.
        while (pinned >= 0 && !adapter.isPinnedPosition(pinned))
            pinned--;
        if (pinned < 0)
            return;
        int type = adapter.getItemViewType(pinned);
        if (mHeaderHolder == null || mHeaderType != type) {
            mHeaderHolder = adapter.createViewHolder(parent, type);
            mHeaderType = type;
        }
        // The holder is rebound on every frame, so the header always shows the current section's
        // data.
        adapter.onBindViewHolder(mHeaderHolder, pinned);
        View header = mHeaderHolder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive layout height is used exactly; anything else lets the header take its own
        // content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // The header is laid out at the origin; the canvas translation below places it on screen.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int offset = 0;
        // The search starts at the second child, because the first child is the row under the
        // header.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.isPinnedPosition(position)) {
                // For example, with top padding 0, a header 50 high and the next title's top at
                // 30, the offset is -20. The header is drawn 20 pixels higher, so its bottom meets
                // the arriving title.
                if (child.getTop() < parent.getPaddingTop() + header.getMeasuredHeight())
                    offset = child.getTop() - parent.getPaddingTop() - header.getMeasuredHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }
}
