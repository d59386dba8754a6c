// Stand-in for the AMap navigation SDK (native library): start, waypoints, end and kind of a route.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType type;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " route from " + start + " to " + end + (ways == null ? "" : " via " + ways);
    }
}
