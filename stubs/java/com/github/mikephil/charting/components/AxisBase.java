// Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis: its line, labels (through a
// value formatter, one every granularity units) and minimum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawLabels = true, drawAxisLine = true, drawGridLines = true, customMinimum;
    private float axisMinimum, granularity = 1f;
    private int axisLineColor = 0xFF888888, labelCount = 6;

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        // The flag is stored but the charts in this stub never draw grid lines, unlike
        // MPAndroidChart, which draws them by default.
        this.drawGridLines = drawGridLines;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
        customMinimum = true;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        // x labels step by this value even when it was never set, whereas MPAndroidChart applies
        // granularity only once it is enabled.
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        // Any count is stored here, whereas MPAndroidChart clamps it to between 2 and 25.
        this.labelCount = labelCount;
    }
}
