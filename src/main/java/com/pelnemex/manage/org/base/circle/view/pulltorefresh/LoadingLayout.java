/*
 * Keeps one text per state in labels, indexed by the state constants, and shows the text of the
 * current state. The spinner is visible only while REFRESHING. setState switches the state and
 * updates both views. A label setter stores its text and shows it at once only when it belongs to
 * the current state.
 */
package com.pelnemex.manage.org.base.circle.view.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of PullToRefreshBase: a spinner and a text for the current state.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    /**
     * These constants also serve as indices into labels, so they must stay within 0 to 3.
     */
    static final int PULL = 0, RELEASE = 1, REFRESHING = 2, LOAD_OK = 3;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final CharSequence[] labels = new CharSequence[4];
    private int state = PULL;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        // This is an 8dp gap between the spinner and the text, converted to pixels; at density 2
        // it is 16 pixels.
        textView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(progressBar);
        addView(textView);
        // No label is set yet, so the text starts empty until a PULL label arrives.
        setState(PULL);
    }

    void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        textView.setText(labels[state]);
    }

    private void setLabel(int which, CharSequence label) {
        labels[which] = label;
        if (state == which)
            textView.setText(label);
    }

    public void setPullLabel(CharSequence pullLabel) {
        setLabel(PULL, pullLabel);
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
        setLabel(REFRESHING, refreshingLabel);
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        setLabel(RELEASE, releaseLabel);
    }

    public void setLoadOkLabel(CharSequence loadOkLabel) {
        setLabel(LOAD_OK, loadOkLabel);
    }
}
