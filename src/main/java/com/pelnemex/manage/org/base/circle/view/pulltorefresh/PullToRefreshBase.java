/*
 * A vertical layout stacks the header, the refreshable view and the footer. Negative padding hides
 * the header and footer until the layout's own scroll reveals them. onInterceptTouchEvent takes a
 * drag only once it passes the touch slop, in a direction the mode allows, with the child unable
 * to scroll further that way. onTouchEvent then scrolls by half the finger travel and switches the
 * label between PULL and RELEASE. A release past mLoadingSize starts a refresh, which holds the
 * scroll and calls the listener; onRefreshComplete later animates back to zero.
 */
package com.pelnemex.manage.org.base.circle.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a scrollable view (the refreshable view) with a header and a footer. When the view is at
 * its top (or bottom) and the user keeps pulling past the header's height, letting go starts a
 * refresh: the header stays shown and the listener is called, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader, mFooter;
    /**
     * mLoadingSize is 60dp in pixels, for example 180 at density 3. It is both the header and
     * footer height and the pull distance needed to refresh.
     */
    private final int mLoadingSize, mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private float mInitialY;
    private int mDragging; // 0 none, -1 pulling from start, 1 pulling from end
    private boolean mRefreshing;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context);
        mFooter = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // A height of 0 with weight 1 makes the refreshable view fill the space between the header
        // and the footer.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // This padding moves the header above the visible area and the footer below it. A negative
        // scrollY then reveals the header, and a positive scrollY reveals the footer.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** The texts of the header (start), the footer (end) or both, set together. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The chosen layouts are captured once, and each proxy setter forwards to all of them.
        // With both flags false, the proxy does nothing.
        final List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>();
        if (includeStart)
            layouts.add(mHeader);
        if (includeEnd)
            layouts.add(mFooter);
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setPullLabel(label);
            }

            public void setRefreshingLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setRefreshingLabel(label);
            }

            public void setReleaseLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setReleaseLabel(label);
            }

            public void setLoadOkLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setLoadOkLabel(label);
            }
        };
    }

    /** Ends a refresh: the header or footer shows the "done" text briefly, then slides away. */
    public void onRefreshComplete() {
        if (!mRefreshing)
            return;
        mRefreshing = false;
        // A positive scroll means the footer is showing; otherwise it is the header.
        final LoadingLayout layout = getScrollY() > 0 ? mFooter : mHeader;
        layout.setState(LoadingLayout.LOAD_OK);
        postDelayed(new Runnable() {
            public void run() {
                // The 300 ms delay keeps the done text visible. The slide back is skipped if a new
                // refresh or drag has begun in the meantime.
                if (!mRefreshing && mDragging == 0)
                    smoothScrollTo(0);
            }
        }, 300);
    }

    private boolean isReadyForPullStart() {
        // canScrollVertically(-1) returning false means the child is already at its top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // The direction is chosen once per gesture and stays set until up or cancel.
                if (mDragging == 0 && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.showStart() && isReadyForPullStart())
                        mDragging = -1;
                    else if (dy < 0 && mMode.showEnd() && isReadyForPullEnd())
                        mDragging = 1;
                    // mInitialY is reset where dragging begins, so the pull starts from zero
                    // instead of jumping by the slop distance.
                    if (mDragging != 0)
                        mInitialY = ev.getY();
                }
                break;
        }
        // Returning true takes the rest of the gesture away from the child view.
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Returning true on down makes this view receive the following moves when no child
                // took them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0)
                    return onInterceptTouchEvent(ev);
                // Halving the travel gives resistance: a finger 300 pixels below the start gives a
                // scroll of -150. The clamp keeps a pull from the start from ever revealing the
                // footer.
                int scroll = Math.round((mInitialY - ev.getY()) / 2);
                scroll = mDragging < 0 ? Math.min(scroll, 0) : Math.max(scroll, 0);
                // The label becomes RELEASE once the scroll reaches mLoadingSize, for example
                // after 360 pixels of finger travel at density 3.
                scrollTo(0, scroll);
                (mDragging < 0 ? mHeader : mFooter).setState(
                        Math.abs(scroll) >= mLoadingSize ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    boolean fromStart = mDragging < 0;
                    mDragging = 0;
                    // The threshold is the same one that switches the label, so RELEASE shown at
                    // lift means a refresh starts.
                    if (Math.abs(getScrollY()) >= mLoadingSize)
                        startRefresh(fromStart);
                    else
                        smoothScrollTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    private void startRefresh(boolean fromStart) {
        // mRefreshing is set before the listener runs, so a listener that calls onRefreshComplete
        // right away still ends the refresh. While it is set, touches are ignored.
        mRefreshing = true;
        (fromStart ? mHeader : mFooter).setState(LoadingLayout.REFRESHING);
        // The target is exactly one loading size, so the header or footer is fully shown while
        // refreshing.
        smoothScrollTo(fromStart ? -mLoadingSize : mLoadingSize);
        // Only one listener is called; OnRefreshListener2 takes precedence when both are set.
        if (mOnRefreshListener2 != null) {
            if (fromStart)
                mOnRefreshListener2.onPullDownToRefresh(this);
            else
                mOnRefreshListener2.onPullUpToRefresh(this);
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        // Any running animation is cancelled first, so two animators never drive the scroll at
        // once.
        if (mAnimator != null)
            mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
