/*
 * Stores the wheel position as curIndex plus a pixel offsetY kept within half an item of zero.
 * Every movement goes through moveBy: finger drags come from onTouchEvent, and Scroller deltas
 * come from computeScroll for both flings and snapping. When a fling ends or hits an end, settle
 * starts a short scroll that cancels offsetY, and only when that finishes does finishScroll report
 * the index. With an empty list the view draws nothing and ignores touches.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: drag or fling it, it snaps to the nearest item, and the item in
 * the middle is the current one. The listener hears every index passed while scrolling and the
 * index it settles on.
 */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    /**
     * onDraw uses half = 5 / 2 + 1 = 3 and draws rows i = -3..3, one more on each side than fit,
     * so rows sliding in at the edges are already painted.
     */
    private static final int VISIBLE_COUNT = 5;

    private final List<String> dataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float textSize;
    private final float itemHeight;

    private VelocityTracker velocityTracker;
    private OnScrollChangedListener onScrollChangedListener;
    private int curIndex;
    /** Distance the middle item is drawn below the centre line. */
    private float offsetY;
    private float lastY;
    /**
     * Last absolute Scroller y already applied; computeScroll hands moveBy only the difference,
     * since the Scroller counts from 0.
     */
    private int lastScrollerY;
    /**
     * True during the snap scroll and false during a fling, which tells computeScroll whether a
     * finished scroll ends the gesture or still needs a snap.
     */
    private boolean settling;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().scaledDensity;
        // With scaledDensity 2, textSize is 32 px and itemHeight 76.8 px, so onMeasure asks for
        // 384 px of height plus padding.
        textSize = 16 * density;
        itemHeight = textSize * 2.4f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDataList(List<String> list) {
        // Stops a running fling so computeScroll cannot apply its deltas to the new list; the
        // reset to index 0 is not reported.
        scroller.forceFinished(true);
        dataList.clear();
        if (list != null)
            dataList.addAll(list);
        curIndex = 0;
        offsetY = 0;
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public int getCurIndex() {
        return curIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty())
            return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = curIndex + i;
            if (index < 0 || index >= dataList.size())
                continue;
            float y = centerY + i * itemHeight + offsetY;
            // A row one item from centre gets distance 1/3, text scale 0.9 and alpha 195; only
            // rows within half an item of centre get the dark colour.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half)));
            float scale = 1f - 0.3f * distance;
            textPaint.setTextSize(textSize * scale);
            textPaint.setColor(distance < 0.5f / half ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // drawText takes a baseline, so subtracting the mean of ascent and descent centres the
            // glyphs on y.
            canvas.drawText(dataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty())
            return false;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Slow releases just snap; fast ones fling with effectively unbounded limits, and
                // moveBy's clamping at the first and last item is what stops them.
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    settling = false;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    /** Shifts the wheel; passing half an item moves the current index and reports it. */
    private boolean moveBy(float dy) {
        // Returns true when an end was hit. With h = 76.8, curIndex 2, offsetY 0 and dy 100,
        // offsetY becomes 100, then 23.2 with curIndex 1 and one report; at curIndex 0 the same
        // drag clamps offsetY to 38.4 instead.
        offsetY += dy;
        boolean blocked = false;
        while (offsetY > itemHeight / 2) {
            if (curIndex == 0) {
                offsetY = Math.min(offsetY, itemHeight / 2);
                blocked = true;
                break;
            }
            curIndex--;
            offsetY -= itemHeight;
            // Fires once per item crossed, so a fast drag or fling reports each index passed in
            // turn.
            notifyChanged();
        }
        while (offsetY < -itemHeight / 2) {
            if (curIndex == dataList.size() - 1) {
                offsetY = Math.max(offsetY, -itemHeight / 2);
                blocked = true;
                break;
            }
            curIndex++;
            offsetY += itemHeight;
            notifyChanged();
        }
        invalidate();
        return blocked;
    }

    private void settle() {
        settling = true;
        lastScrollerY = 0;
        // Less than half a pixel left rounds to a zero-length scroll, so the offset is dropped and
        // the index reported at once.
        if (Math.round(offsetY) == 0) {
            offsetY = 0;
            invalidate();
            finishScroll();
            return;
        }
        scroller.startScroll(0, 0, 0, Math.round(-offsetY), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished())
            return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean blocked = moveBy(y - lastScrollerY);
            lastScrollerY = y;
            // A fling that hits an end stops at once; during the snap the result is ignored so the
            // scroll runs its course.
            if (!settling && blocked)
                scroller.forceFinished(true);
        }
        if (scroller.isFinished()) {
            if (settling) {
                // The snap covered only the rounded distance, so the fractional remainder is
                // cleared here.
                offsetY = 0;
                invalidate();
                finishScroll();
            } else {
                // A fling ended, naturally or blocked, so snap to the nearest item; that snap
                // later ends in the branch above.
                settle();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    private void notifyChanged() {
        if (onScrollChangedListener != null)
            onScrollChangedListener.onScrollChanged(curIndex);
    }

    private void finishScroll() {
        settling = false;
        if (onScrollChangedListener != null)
            onScrollChangedListener.onScrollFinished(curIndex);
    }
}
