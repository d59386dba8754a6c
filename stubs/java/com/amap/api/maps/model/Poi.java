// Stand-in for the AMap maps SDK (native library, not served): a named point, used as a route end.
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    @Override
    public String toString() {
        return name + " " + coordinate + (poiId == null || poiId.isEmpty() ? "" : " #" + poiId);
    }
}
