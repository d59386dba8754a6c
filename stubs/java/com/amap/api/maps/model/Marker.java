// Stand-in for the AMap maps SDK (native library, not served): a marker that AMap.addMarker put on the
// map; remove() takes it off again.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<MarkerOptions> markers;
    private final MarkerOptions options;

    public Marker(List<MarkerOptions> markers, MarkerOptions options) {
        this.markers = markers;
        this.options = options;
    }

    public void remove() {
        markers.remove(options);
    }
}
