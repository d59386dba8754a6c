// Stand-in for AutoLayout (com.zhy.autolayout): scales sizes given in design pixels to the screen.
// The design size is the application's meta-data design_width/design_height; without it the
// screen is the design and nothing changes.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    private static float scaleX, scaleY;
    // Views already scaled (a framework id can't key View.setTag, so they are kept here).
    private static final Set<View> SIZED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private static void init(Context context) {
        if (scaleX != 0) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = Math.min(dm.widthPixels, dm.heightPixels), h = Math.max(dm.widthPixels, dm.heightPixels);
        int dw = 0, dh = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                dw = meta.getInt("design_width");
                dh = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        scaleX = dw > 0 ? (float) w / dw : 1f;
        scaleY = dh > 0 ? (float) h / dh : 1f;
    }

    public static int scaleX(Context context, int px) {
        init(context);
        return px > 0 ? Math.max(1, Math.round(px * scaleX)) : px;
    }

    public static int scaleY(Context context, int px) {
        init(context);
        return px > 0 ? Math.max(1, Math.round(px * scaleY)) : px;
    }

    /** Width and height of the view's layout params, read as design pixels. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || SIZED.contains(view)) return;
        SIZED.add(view);
        Context c = view.getContext();
        lp.width = scaleX(c, lp.width);
        lp.height = scaleY(c, lp.height);
        view.setLayoutParams(lp);
    }

    /** Size, margins, padding and text size of the view, read as design pixels. */
    public static void auto(View view) {
        boolean done = SIZED.contains(view);
        autoSize(view);
        if (done) return;
        Context c = view.getContext();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            m.leftMargin = scaleX(c, m.leftMargin);
            m.rightMargin = scaleX(c, m.rightMargin);
            m.topMargin = scaleY(c, m.topMargin);
            m.bottomMargin = scaleY(c, m.bottomMargin);
            view.setLayoutParams(m);
        }
        view.setPadding(scaleX(c, view.getPaddingLeft()), scaleY(c, view.getPaddingTop()),
                scaleX(c, view.getPaddingRight()), scaleY(c, view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(c, Math.round(t.getTextSize())));
        }
    }
}
