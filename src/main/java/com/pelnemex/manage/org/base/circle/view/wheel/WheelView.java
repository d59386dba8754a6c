/*
 * Draws the items around currentItem, shifted by the float offset, which touch input and the
 * OverScroller change through moveBy. moveBy folds offset into currentItem whenever it passes half
 * an item height, so after each move the items sit at most half an item from their rest place. On
 * release, either a fling or a snap is started on the scroller. computeScroll then drives it frame
 * by frame, snaps any leftover offset, and calls finishScrolling. startScrolling and
 * finishScrolling pair up through the scrolling flag, so listeners hear each start and each finish
 * once.
 */
package com.pelnemex.manage.org.base.circle.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.pelnemex.manage.org.base.circle.view.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the item in the middle band is the current one. It is turned by dragging
 * or flinging, settles on the nearest item and then tells the scrolling listeners. A cyclic wheel
 * wraps from the last item to the first.
 */
public class WheelView extends View {
    private AbstractWheelTextAdapter adapter;
    /**
     * This is an index into the adapter, kept in range by setCurrentItem and moveBy.
     */
    private int currentItem;
    /**
     * visibleItems only sets the requested height; onDraw works out the rows from the actual
     * height.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    /** Pixels the items are moved from their rest place; positive moves them down. */
    private float offset;
    /**
     * The height is 40 scaled pixels, for example 80 px at scaledDensity 2. It sets the layout,
     * the row spacing, the snap thresholds and the fling speed cutoff.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    /**
     * This is non-null only while a finger is down, which lets computeScroll skip scroller frames
     * during a drag.
     */
    private VelocityTracker velocityTracker;
    private float lastY;
    /**
     * Scroller positions count from 0, so only the change since the last frame is applied. It is
     * reset to 0 before each fling or snap, since both start at y 0.
     */
    private int lastScrollerY;
    private boolean scrolling;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * On a data change, setCurrentItem clamps or wraps currentItem to the new count and clears
     * offset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // scaledDensity makes the text size and the row height follow the user's font scale. The
        // line stroke is kept at least 1 px.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(17 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, density));
        itemHeight = (int) (40 * density);
        scroller = new OverScroller(context);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        // The previous adapter is unregistered so its later changes no longer reset this wheel.
        if (adapter != null)
            adapter.unregisterDataSetObserver(dataObserver);
        adapter = viewAdapter;
        if (adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects an item at once, without telling the scrolling listeners. */
    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // The double modulo wraps negative indexes too; with 5 items, -1 gives 4 and 7 gives
            // 2.
            currentItem = ((index % count) + count) % count;
        } else {
            // Without cycling the index is clamped; with 5 items, 7 gives 4.
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 80 px rows, 5 visible items and no padding, this requests 400 px, which resolveSize
        // may shrink to fit the parent's spec.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Ascent is negative, so subtracting this midpoint puts each line of text vertically
        // centred on its row's y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // This is the number of rows drawn on each side of the centre, plus one to cover rows
        // shifted in by offset. At 400 px height and 80 px rows, 400 / 80 / 2 + 1 = 3.
        int half = getHeight() / itemHeight / 2 + 1;
        // With an empty adapter the loop never runs, and only the two band lines are drawn.
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic)
                index = ((index % count) + count) % count;
            else if (index < 0 || index >= count)
                continue;
            float y = centerY + i * itemHeight + offset;
            // distance is the row's share of half the height, capped at 1. Alpha falls to 30% at
            // the edge, so a distance of 1 gives 255 * 0.3 = 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // The centre row is drawn black only while it lies within half an item of the band;
            // otherwise every row is grey.
            textPaint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(adapter.getItem(index).toString(), x, y - textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty leaves the touch for other views.
        if (!isEnabled() || count() == 0)
            return false;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping any running fling lets the finger catch the wheel. Blocking
                // interception keeps a scrolling parent from taking the vertical drag.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives the velocity in pixels per second. The tracker is released here, and
                // clearing it lets computeScroll drive the scroller again.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                // Only an ACTION_UP faster than itemHeight px/s flings. With 80 px rows, 500
                // flings and 50 snaps, and a cancel always snaps. The fling may travel at most
                // count items either way.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > itemHeight) {
                    startScrolling();
                    scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * count(), itemHeight * count());
                } else {
                    snap();
                }
                invalidate();
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners)
                l.onScrollingStarted(this);
        }
    }

    /** Moves the items by dy pixels, stepping the current item each time a whole item passes. */
    private void moveBy(float dy) {
        // For example, with 80 px rows, offset 0 and dy 130, offset goes from 130 to 50 to -30 and
        // currentItem drops by 2. Moving down brings earlier items into the band.
        offset += dy;
        int count = count();
        while (offset > itemHeight / 2f) {
            // A non-cyclic wheel stops stepping at the first or last item and leaves the extra
            // offset for the clamp below.
            if (!cyclic && currentItem == 0)
                break;
            offset -= itemHeight;
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
        }
        while (offset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1)
                break;
            offset += itemHeight;
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
        }
        // At either end the drag may pull the items at most half an item past the last one.
        if (!cyclic) {
            if (currentItem == 0)
                offset = Math.min(offset, itemHeight / 2f);
            if (currentItem == count - 1)
                offset = Math.max(offset, -itemHeight / 2f);
        }
        invalidate();
    }

    private void snap() {
        lastScrollerY = 0;
        // The snap scrolls back by the rounded offset over 200 ms. Offsets under 1 px are cleared
        // at once, and the scroll then ends.
        if (Math.abs(offset) >= 1) {
            scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        } else {
            offset = 0;
            finishScrolling();
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : scrollingListeners)
                l.onScrollingFinished(this);
        }
    }

    @Override
    public void computeScroll() {
        // Scroller frames are ignored while no scroll is in progress or while a finger is down.
        if (!scrolling || velocityTracker != null)
            return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            postInvalidateOnAnimation();
        } else if (offset != 0 && Math.abs(offset) >= 1) {
            snap();
            postInvalidateOnAnimation();
        } else {
            // The wheel has settled, so the sub-pixel remainder is cleared and the listeners are
            // told the scroll has finished.
            offset = 0;
            finishScrolling();
            invalidate();
        }
    }
}
