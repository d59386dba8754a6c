// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line through entries, with its
// width, dots and fill below (sizes in dp).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    float lineWidth = 1f, circleRadius = 4f;
    boolean drawFilled, drawCircles = true, drawCircleHole = true;
    int fillColor = 0xFF8CEAFF, circleColor = 0xFF8CEAFF;
    Mode mode = Mode.LINEAR;

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public Mode getMode() {
        return mode;
    }

    /** CUBIC_BEZIER draws the line as smooth curves between the points. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Kept for the callers: no legend is drawn. */
    public void setFormLineWidth(float formLineWidth) {
    }

    /** Kept for the callers: no legend is drawn. */
    public void setFormSize(float formSize) {
    }
}
