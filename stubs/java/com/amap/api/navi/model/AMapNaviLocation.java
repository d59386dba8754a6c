// Stand-in for the AMap navigation SDK (native library): a position during navigation. Navigation
// never runs here, so no instance is ever made.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private AMapNaviLocation() {
    }
}
