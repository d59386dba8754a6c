// Stand-in for the AMap navigation SDK (native library): the kind of route.
package com.amap.api.navi;

public enum AmapNaviType { DRIVER }
