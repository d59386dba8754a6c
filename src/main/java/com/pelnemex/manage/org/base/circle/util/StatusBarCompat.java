/*
 * Sets the status bar colour of an Activity's window and reads the status bar height from system
 * resources; compat2 and compat3 apply the title_bg colour.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.pelnemex.manage.org.R;

/**
 * Colours the status bar.
 */
public class StatusBarCompat {

    /**
     * The status bar takes the title bar colour.
     */
    public static void compat2(Activity activity) {
        compatByColorId(activity, R.color.title_bg);
    }

    /**
     * As compat2, and returns the status bar height in pixels.
     */
    public static int compat3(Activity activity) {
        compat2(activity);
        return getStatusBarHeight(activity);
    }

    public static void compatByColorId(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the draws-system-bar-backgrounds flag on for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; 0 is returned when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
