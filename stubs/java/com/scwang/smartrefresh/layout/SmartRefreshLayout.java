// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a ViewGroup around one
// content child. Pulling down at the top of the content shows the header and, released past the
// header's height, refreshes; pulling up at the end shows the footer and loads more. The
// listeners are called then, and finishRefresh/finishLoadmore hide the header/footer again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_SHOW = 300;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true, enableLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private int[] primaryColors;
    private RefreshState state = RefreshState.None;
    private int offset, headerH, footerH;
    private float downX, downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the library, which supplies a default header and footer when none is given, this
        // stub makes none, so pulling toward a missing header or footer does nothing.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (primaryColors != null) footer.setPrimaryColors(primaryColors);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finish(RefreshState.Refreshing, RefreshState.RefreshFinish), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> finish(RefreshState.Loading, RefreshState.LoadFinish), delayed);
        return this;
    }

    private void finish(RefreshState running, RefreshState finished) {
        if (state != running) return;
        setState(finished);
        // The library holds the finished state for as long as the header's finish call asks; this
        // stub never asks the header and always holds it for a fixed 300 ms.
        postDelayed(() -> animateTo(0, RefreshState.None), FINISH_SHOW);
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh || header == null) return false;
        // Unlike the library, which waits briefly, animates the header open and only then enters
        // Refreshing and calls the listener, this stub enters Refreshing and calls the listener at
        // once, while the opening animation is only posted.
        post(() -> animateTo(headerHeight(), RefreshState.Refreshing));
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        if (header != null && (isRefreshState(old) || isRefreshState(newState))) header.onStateChanged(this, old, newState);
        if (footer != null && (isLoadState(old) || isLoadState(newState))) footer.onStateChanged(this, old, newState);
    }

    private static boolean isRefreshState(RefreshState s) {
        return s == RefreshState.PullDownToRefresh || s == RefreshState.ReleaseToRefresh
                || s == RefreshState.Refreshing || s == RefreshState.RefreshFinish;
    }

    private static boolean isLoadState(RefreshState s) {
        return s == RefreshState.PullToUpLoad || s == RefreshState.ReleaseToLoad
                || s == RefreshState.Loading || s == RefreshState.LoadFinish;
    }

    /** The header's own height (60dp until it is measured): the pull that refreshes. */
    private int headerHeight() {
        return headerH > 0 ? headerH : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        return footerH > 0 ? footerH : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void animateTo(int target, RefreshState endState) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
        if (endState == RefreshState.None) setState(endState);
    }

    private void setOffset(int value) {
        offset = value;
        placeChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int wSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? heightMeasureSpec
                        : MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
                child.measure(wSpec, hSpec);
                contentHeight = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            } else {
                child.measure(wSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (header != null && child == header.getView()) headerH = child.getMeasuredHeight();
                if (footer != null && child == footer.getView()) footerH = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, right, top + content.getMeasuredHeight());
            content.setTranslationY(offset);
        }
        if (header != null) {
            View v = header.getView();
            int shown = Math.max(offset, 0);
            if (header.getSpinnerStyle() == SpinnerStyle.Scale) {
                v.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(shown, MeasureSpec.EXACTLY));
                v.layout(left, top, right, top + shown);
            } else {
                v.layout(left, top + shown - headerH, right, top + shown);
            }
        }
        if (footer != null) {
            View v = footer.getView();
            int shown = Math.max(-offset, 0);
            if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                v.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(shown, MeasureSpec.EXACTLY));
                v.layout(left, bottom - shown, right, bottom);
            } else {
                v.layout(left, bottom - shown, right, bottom - shown + footerH);
            }
        }
    }

    /** Whether the view under (x, y) in v, or v itself, can still scroll in direction dir. */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX(), cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, dir, cx, cy)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if ((dragging = startsDrag(ev)) && animator != null) animator.cancel();
                break;
        }
        return dragging;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (state != RefreshState.None || content == null || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) return false;
        float x = downX - content.getLeft(), y = downY - content.getTop();
        if (dy > 0) return enableRefresh && header != null && !canScroll(content, -1, x, y);
        return enableLoadmore && footer != null && !canScroll(content, 1, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (dragging = startsDrag(ev)) && animator != null) animator.cancel();
                if (dragging) {
                    // Here the pull is a fixed half of the finger's travel with no limit, whereas
                    // the library damps it more the further it goes and caps it at a multiple of
                    // the header height.
                    int dy = (int) ((ev.getY() - downY) * DRAG_RATE);
                    if (header != null && enableRefresh && dy > 0) {
                        setOffset(dy);
                        // In this stub the header and footer learn only of state changes; the
                        // library also reports the pull's progress to them on each move.
                        setState(dy >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else if (footer != null && enableLoadmore && dy < 0) {
                        setOffset(dy);
                        setState(-dy >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                    } else {
                        setOffset(0);
                        setState(RefreshState.None);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        animateTo(headerHeight(), RefreshState.Refreshing);
                        setState(RefreshState.Refreshing);
                        if (refreshListener != null) refreshListener.onRefresh(this);
                    } else if (state == RefreshState.ReleaseToLoad) {
                        animateTo(-footerHeight(), RefreshState.Loading);
                        setState(RefreshState.Loading);
                        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
                    } else {
                        animateTo(0, RefreshState.None);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
