// Stand-in for header-decor (ca.barrenechea.widget.recyclerview.decoration): draws the adapter's
// header above the first row of each group (a row whose header id differs from the row before),
// and keeps the header of the top row stuck at the top until the next group's header pushes it up.
// Header ids are always asked for the row before and then the row, in that order.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private RecyclerView.ViewHolder holder;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsGroup(int position) {
        if (position == 0) return true;
        long previous = adapter.getHeaderId(position - 1);
        return adapter.getHeaderId(position) != previous;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        // One holder is created once and rebound for every header drawn here, unlike header-decor,
        // which keeps a holder per header id.
        if (holder == null) holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        View v = holder.itemView;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int hSpec = lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY), hSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = header(parent, position).getHeight();
    }

    private static void draw(Canvas c, View header, int left, int top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), firstTop = parent.getPaddingTop();
        int nextGroupTop = Integer.MAX_VALUE;
        View top = null;
        int topPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (top == null) {
                top = child;
                topPosition = position;
            } else if (startsGroup(position)) {
                View h = header(parent, position);
                int y = (int) child.getY() - h.getHeight();
                if (nextGroupTop == Integer.MAX_VALUE) nextGroupTop = y;
                draw(c, h, left, y);
            }
        }
        if (top == null) return;
        boolean starts = startsGroup(topPosition);
        View h = header(parent, topPosition);
        int y = starts ? Math.max(firstTop, (int) top.getY() - h.getHeight()) : firstTop;
        draw(c, h, left, Math.min(y, nextGroupTop - h.getHeight()));
    }
}
