/*
 * Resizes a view so its height follows the bottom edge of the window's visible area, shrinking it
 * when, for example, the soft keyboard covers part of the window. A global layout listener
 * recomputes that edge after layout passes and changes the height only when it differs from the
 * last value applied.
 */
package com.pelnemex.manage.org.service;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {
    // Pass the view whose height should follow the visible window area (e.g. when the soft keyboard shows).
    public static void assistActivity (View view) {
        new AndroidBug5497Workaround(view);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero bottom edge resizes the view.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private AndroidBug5497Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });

            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the frame's bottom, not its height: a visible frame from 60 to 1200 gives 1200.
        return (r.bottom);
    }
}
