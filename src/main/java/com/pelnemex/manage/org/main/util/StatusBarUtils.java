/*
 * Setters only store values and return this for chaining, so init must be called last to apply
 * them. init sets the bar colour and picks the icon shade from the colour's brightness. It can
 * also hide the action bar and make a drawer's content view fit the system windows.
 */
package com.pelnemex.manage.org.main.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar: StatusBarUtils.with(activity).setColor(c).init(). Dark icons
 * are used on a light colour. With a drawer layout, its content view keeps clear of the bar.
 */
public class StatusBarUtils {
    private final Activity activity;
    private int color = Color.WHITE;
    private boolean isDrawerLayout;
    private int contentId;
    private boolean isActionBar = true;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setColor(int color) {
        this.color = color;
        return this;
    }

    public StatusBarUtils setDrawerLayoutContentId(boolean isDrawerLayout, int contentId) {
        this.isDrawerLayout = isDrawerLayout;
        this.contentId = contentId;
        return this;
    }

    public StatusBarUtils setIsActionBar(boolean isActionBar) {
        this.isActionBar = isActionBar;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // The window draws its own bar background only when translucent status is off and this
        // flag is on. Without both, setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The weights sum to 1000, so 186000 means a weighted brightness above 186 of 255. White
        // gives 255000, which counts as light and gets dark icons. Pure red gives 76245, which
        // keeps light icons.
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 186000;
        window.getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        if (!isActionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        // A contentId of 0 means no id was given, so no view is looked up.
        if (isDrawerLayout && contentId != 0) {
            View content = activity.findViewById(contentId);
            if (content != null) {
                content.setFitsSystemWindows(true);
            }
        }
    }
}
