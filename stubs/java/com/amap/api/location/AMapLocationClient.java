// Stand-in for the AMap location SDK (native library and the maker's cloud): each startLocation
// delivers one fix (whatever the option says), on the main thread, taken from the system property
// manage.location=<lat>,<lon>[,<city>] (default 39.9,116.38 with no city name).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        String[] parts = System.getProperty("manage.location", "39.9,116.38").split(",", 3);
        final AMapLocation fix = new AMapLocation(Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : "", 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(fix);
        });
    }

    public void stopLocation() {
    }

    // A released client delivers no more fixes.
    public void onDestroy() {
        listener = null;
    }
}
