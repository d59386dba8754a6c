/*
 * Keeps a ViewPager from reacting to swipes. With DISABLE false, both touch hooks return false
 * before reaching the pager's own handling, so pages change only when code selects them.
 */
package com.pelnemex.manage.org.shopstore.inku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CannotTouchViewPager extends ViewPager {
    /**
     * Gates both touch overrides. No method here changes it, so it stays false.
     */
    private boolean DISABLE = false;

    public CannotTouchViewPager(Context context) {
        super(context);
    }

    public CannotTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return DISABLE && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return DISABLE && super.onTouchEvent(ev);
    }
}
