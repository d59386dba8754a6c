// Stand-in for the AMap navigation SDK (native library, can't run here): the route page can't open,
// so the request is only logged and no callback is made (the app's callbacks expect a real page).
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "navigation is not available here: " + params);
    }
}
