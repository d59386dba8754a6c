// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar for each entry, 0.85 units wide,
// from the axis minimum (or zero) up to its value, coloured by the data set's colours in turn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept for the callers: the x range always has room for the outer bars. */
    public void setFitBars(boolean enabled) {
    }

    /** Kept for the callers: no shadow is drawn behind bars. */
    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected float xPadding() {
        return BAR_WIDTH / 2;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        float base = py(Math.max(yMin, 0));
        for (IBarDataSet s : mData.getDataSets()) {
            BarDataSet set = (BarDataSet) s;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                paint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - BAR_WIDTH / 2), Math.min(base, py(e.getY())), px(e.getX() + BAR_WIDTH / 2),
                        Math.max(base, py(e.getY())), paint);
            }
            drawValues(canvas, set);
        }
    }
}
