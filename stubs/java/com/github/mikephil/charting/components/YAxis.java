// Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis of line and bar charts.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
    }
}
