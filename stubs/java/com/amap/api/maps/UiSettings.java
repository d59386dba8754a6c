// Stand-in for the AMap maps SDK (native library, not served): map controls; the plain map view
// shows none, so there is nothing to switch off.
package com.amap.api.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
