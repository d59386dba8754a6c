package com.pelnemex.manage.org.shopstore.soceity.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen's input row above the soft keyboard where the window does not resize for it: the
 * content view is given the height that the keyboard leaves visible.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private final int statusBarHeight;
    private int usableHeightPrevious;

    /** statusBarHeight: the height above the content view. */
    public static void assistActivity2(Activity activity, int statusBarHeight) {
        new SoftHideKeyBoardUtil(activity, statusBarHeight);
    }

    private SoftHideKeyBoardUtil(Activity activity, int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        if (usableHeight == usableHeightPrevious)
            return;
        int fullHeight = content.getRootView().getHeight();
        // A keyboard covers more than a quarter of the screen; the content starts below the status bar.
        params.height = fullHeight - r.bottom > fullHeight / 4 ? r.bottom - statusBarHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
