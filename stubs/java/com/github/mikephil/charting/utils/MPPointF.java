// Stand-in for MPAndroidChart (com.github.mikephil.charting): a point (an offset) in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
