/*
 * Shrinks its own text one pixel per layout pass until it fits on one line. It listens to global
 * layout events from its view tree, and keeps one registration while attached.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.rey.material.widget.TextView;

public class MyTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here lets size fitting start even before attachment; onAttachedToWindow
        // re-registers on the observer current at that time.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing first keeps a re-attached view from being registered twice on the same
        // observer.
        observer.removeOnGlobalLayoutListener(this);
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws IllegalStateException when modified,
        // so removal is skipped then.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // Changing the size requests another layout, so this repeats one pixel smaller each pass
        // until the text fits on a single line or the size reaches one pixel.
        if (getLineCount() > 1 && getTextSize() > 1) {
            // getTextSize returns pixels, so the unit must be PX; the plain setTextSize(float)
            // would read the value as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);

        }
    }
}
