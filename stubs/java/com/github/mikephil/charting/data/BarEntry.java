// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar at x of height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
