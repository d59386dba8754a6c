// Stand-in for MPAndroidChart (com.github.mikephil.charting): what line and bar charts share: the
// x axis with its labels and line, the left y axis with its labels, and the scale from values to
// pixels. The right axis is kept but not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private boolean drawBorders;
    protected float xMin, xMax, yMin, yMax;
    protected RectF plot;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept for the callers: no grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Kept for the callers: charts are not dragged. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Kept for the callers: charts are not zoomed. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Kept for the callers: values are drawn whenever their data set says so. */
    public void setMaxVisibleValueCount(int count) {
    }

    protected float px(float x) {
        // While animateX runs, phaseX squeezes every x position towards the left edge of the plot,
        // unlike MPAndroidChart, which keeps entries in their final places and reveals them from
        // left to right.
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width() * phaseX;
    }

    protected float py(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height() * phaseY;
    }

    /** Extra room on each side of the x range (half a bar for bar charts). */
    protected abstract float xPadding();

    protected abstract void drawSets(Canvas canvas);

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object set : mData.getDataSets()) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (dataXMin > dataXMax) return;
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin - xPadding();
        xMax = Math.max(dataXMax + xPadding(), xMin + 1);
        // Without a custom minimum the y range runs exactly from the smallest to the largest
        // value, so the extreme points touch the plot edges, unlike MPAndroidChart, which by
        // default adds ten percent of the range as space above and below.
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (yMax <= yMin) yMax = yMin + 1;
        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getTextSize() * 2 : 0;
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? paint.measureText(label(yMax)) + dp(6) : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        plot = new RectF(area.left + labelWidth, area.top + (bottom ? dp(8) : labelHeight), area.right - dp(8),
                area.bottom - (bottom ? labelHeight : dp(8)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        if (drawBorders) {
            paint.setColor(0xFF000000);
            canvas.drawRect(plot, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = bottom ? plot.bottom : plot.top;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        canvas.save();
        canvas.clipRect(plot.left, area.top, plot.right, plot.bottom);
        drawSets(canvas);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        if (labelHeight > 0) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(xAxis.getLabelRotationAngle() == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(Math.max(xMin, dataXMin) / step) * step; x <= dataXMax; x += step) {
                String text = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis) : label(x);
                if (text == null) continue;
                float lx = px(x), ly = bottom ? plot.bottom + paint.getTextSize() * 1.2f : plot.top - paint.getTextSize() * 0.5f;
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), lx, ly);
                canvas.drawText(text, lx, ly, paint);
                canvas.restore();
            }
        }
        if (labelWidth > 0) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            // The labels sit at evenly spaced values from yMin to yMax, so they are often not
            // round numbers, unlike MPAndroidChart, which rounds the label interval to a
            // significant step unless the label count is forced.
            int count = Math.max(2, axisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float y = yMin + (yMax - yMin) * i / (count - 1);
                canvas.drawText(label(y), plot.left - dp(3), plot.bottom - (plot.height() * i / (count - 1)) + paint.getTextSize() / 3, paint);
            }
        }
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }

    /** Draws the value of each entry above its point when the data set says so. */
    protected void drawValues(Canvas canvas, DataSet<?> set) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        for (Entry e : set.getValues()) {
            String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getY()) : label(e.getY());
            canvas.drawText(text, px(e.getX()), py(e.getY()) - dp(4), paint);
        }
    }
}
