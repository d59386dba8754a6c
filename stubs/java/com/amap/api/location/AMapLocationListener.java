// Stand-in for the AMap location SDK (native library and the maker's cloud): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
