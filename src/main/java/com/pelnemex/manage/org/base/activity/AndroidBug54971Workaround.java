/*
 * Keeps the wrapped content view's layout height equal to the bottom edge of the window's visible
 * area, so the view shrinks when the soft keyboard covers part of the window. Every global layout
 * pass recomputes that edge, and the view is re-laid out only when the value has changed.
 */
package com.pelnemex.manage.org.base.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 输入框挡住输入栏
 */
public class AndroidBug54971Workaround {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible bottom always writes a height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug54971Workaround(content);
    }

    private AndroidBug54971Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    //  可见区域变化时重新设置视图高度
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The check stops a loop: requestLayout causes another global layout pass, and that pass
        // finds the same value and does nothing.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //  计算窗口可见区域的底部位置
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Returns the bottom edge, not the frame height, so the area above the frame's top counts
        // too: a frame from 63 to 1200 gives a height of 1200.
        return r.bottom;
    }
}
