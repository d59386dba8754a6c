// Stand-in for AppUpdate (not served): dp to pixels.
package com.azhon.appupdate.utils;

import android.content.Context;

public final class DensityUtil {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
