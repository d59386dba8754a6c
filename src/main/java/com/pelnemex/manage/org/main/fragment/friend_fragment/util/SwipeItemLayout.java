/*
 * Lets a list row be dragged sideways by scrolling the whole group. The content child stays at x 0
 * and the menu child sits just past the right edge, so a scrollX between 0 and the menu width
 * reveals the menu. onInterceptTouchEvent records the down point and claims the gesture once a
 * mostly horizontal move passes the touch slop. onTouchEvent then scrolls with the finger, and on
 * release animateTo settles the row. OnSwipeItemTouchListener is added to the RecyclerView
 * separately and calls closeWithAnim on rows that another touch leaves behind.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to show its action buttons. The first child is the row itself (full
 * width), the second the buttons, laid out to its right. A drag past half the buttons' width, or
 * a fling to the left, opens the row; anything else closes it. The delegate hears when a row
 * starts opening, is open and is closed.
 */
public class SwipeItemLayout extends ViewGroup {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }

    private final int mTouchSlop;
    private boolean mSwipeAble = true;
    private BGASwipeItemLayoutDelegate mDelegate;
    /**
     * Down position and time feed the slop test and the release speed. mLastX is the previous
     * move's x, used for step-by-step scrolling. mDownScroll is scrollX when the gesture began or
     * where the last animation ended.
     */
    private float mDownX, mDownY, mLastX, mDownScroll;
    private long mDownTime;
    private boolean mDragging;
    /**
     * Kept so that a new touch or a new settle can cancel the one still running.
     */
    private ValueAnimator mAnimator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled by display density: a move must exceed this many pixels sideways before it
        // becomes a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
        // Snaps shut with no animation and no delegate callback.
        if (!swipeAble)
            scrollTo(0, 0);
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isOpened() {
        // Any partial reveal counts as opened, including during a drag or an animation.
        return getScrollX() > 0;
    }

    public void closeWithAnim() {
        animateTo(0);
    }

    private int menuWidth() {
        // Zero when there is no menu child, so drags clamp to 0 and a release snaps to 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The content decides the row size within the parent's spec; if the spec clipped it, the
        // content is measured again exactly so that content and row match.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        if (content.getMeasuredWidth() != width || content.getMeasuredHeight() != height)
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            // A fixed positive layout width wins; otherwise the menu may take up to the full row
            // width. Its height always equals the row's.
            int menuSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (getChildCount() > 0)
            getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1)
            getChildAt(1).layout(width, 0, width + menuWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches pass straight to the children when swiping is off or there is no menu.
        if (!mSwipeAble || getChildCount() < 2)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a settling row stops it where it is, so the new drag starts from the
                // current scrollX.
                if (mAnimator != null)
                    mAnimator.cancel();
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDownScroll = getScrollX();
                mDownTime = ev.getEventTime();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                // Example with slop 16: dx -20 and dy 5 starts a drag; dx -20 and dy 30 is left to
                // the parent for vertical scrolling.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // Keeps the RecyclerView from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // StartOpen fires only for a leftward drag that starts fully closed.
                    if (getScrollX() == 0 && dx < 0 && mDelegate != null)
                        mDelegate.onBGASwipeItemLayoutStartOpen(this);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeAble || getChildCount() < 2)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down. Reusing the intercept logic records the
                // start, and returning true keeps later events coming here.
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // A finger moving left makes x grow, and x is clamped to [0, menuWidth]. For
                // example, scroll 50, last x 300 and new x 280 give 70.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // At least 1 ms, so the division below never divides by zero.
                    long time = Math.max(1, ev.getEventTime() - mDownTime);
                    float speed = (mDownX - ev.getX()) / time; // pixels per ms, positive to the left
                    // Faster than 1 px/ms decides by direction alone: 150 px left in 100 ms is
                    // 1.5, so the row opens. Slower releases open only if more than half is shown:
                    // with a 200 px menu, scroll 120 opens. A cancel goes through the same rule.
                    boolean open = Math.abs(speed) > 1 ? speed > 0 : getScrollX() > menuWidth() / 2;
                    animateTo(open ? menuWidth() : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(final int target) {
        if (mAnimator != null)
            mAnimator.cancel();
        // Taken before animating, so a row that began the gesture open, or is open now, reports
        // Closed when it ends at 0.
        final boolean wasOpen = mDownScroll > 0 || isOpened();
        mAnimator = ValueAnimator.ofInt(getScrollX(), target).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Saved so the next animateTo still knows the row was open even if no touch came
                // in between.
                mDownScroll = getScrollX();
                // A cancelled run gives no callbacks; the call that cancelled it, a new touch or a
                // new animateTo, takes over.
                if (cancelled || mDelegate == null)
                    return;
                // Opened fires on every finished open, even when the row was already open; Closed
                // fires only when an open row closes.
                if (target > 0)
                    mDelegate.onBGASwipeItemLayoutOpened(SwipeItemLayout.this);
                else if (wasOpen)
                    mDelegate.onBGASwipeItemLayoutClosed(SwipeItemLayout.this);
            }
        });
        mAnimator.start();
    }

    /**
     * Keeps at most one row of a RecyclerView open: a touch that starts outside the open row
     * closes it and is used up by that.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final Rect mRect = new Rect();

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only the down decides; later events of the gesture reach the rows as usual.
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN)
                return false;
            boolean closed = false;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpened()) {
                    child.getHitRect(mRect);
                    // The hit rect is in the RecyclerView's coordinates, the same as the event's.
                    if (!mRect.contains((int) e.getX(), (int) e.getY())) {
                        ((SwipeItemLayout) child).closeWithAnim();
                        closed = true;
                    }
                }
            }
            // Returning true sends the rest of this gesture to onTouchEvent, which ignores it, so
            // the tap that closes a row does nothing else. A down inside the open row itself is
            // left to that row.
            return closed;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
