/*
 * Shared view for the refresh header and footer: a horizontal, centred row of a small spinner and
 * a text. The refresh layout calls onStateChanged on every state change. Subclasses decide,
 * through textFor and isWorking, what the text says and when the spinner is shown.
 */
package com.pelnemex.manage.org.base.refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Body of CcClassicsHeader and CcClassicsFooter: a spinner, shown while working, and a text
 * telling the state.
 */
abstract class ClassicsLayout extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Translate unless a subclass's setSpinnerStyle changes it.
     */
    SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    ClassicsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 60dp minimum height in pixels; at density 3 that is 180px.
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        textView = new TextView(context);
        // 8dp left padding keeps the text clear of the spinner when both are visible.
        textView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(progressBar);
        addView(textView);
        // Runs inside the superclass constructor, before subclass fields are set, so textFor must
        // not depend on them.
        textView.setText(textFor(RefreshState.None));
    }

    /** The text for a state, or null to keep the current one. */
    abstract String textFor(RefreshState state);

    abstract boolean isWorking(RefreshState state);

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * The first color sets the background and the second the text; an empty array changes nothing.
     */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0)
            setBackgroundColor(colors[0]);
        if (colors.length > 1)
            textView.setTextColor(colors[1]);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The spinner is updated first, so it hides even when the new state keeps the old text.
        progressBar.setVisibility(isWorking(newState) ? VISIBLE : GONE);
        String text = textFor(newState);
        if (text != null)
            textView.setText(text);
    }
}
