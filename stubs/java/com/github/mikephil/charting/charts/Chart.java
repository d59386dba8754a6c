// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of the chart views. It holds
// the data, description and legend, grows the drawing in with animateX/animateY, and draws the
// description; the subclasses draw the data inside the padding and the extra offsets (dp).
// Charts react to no touches.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * The legend is stored and handed out but never drawn in this stub, unlike MPAndroidChart,
     * which draws it beside the chart by default.
     */
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    protected float phaseX = 1f, phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Kept for the callers: charts are not dragged. */
    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * Any value is stored as given here, whereas MPAndroidChart clamps it, raising negatives to 0
     * and holding values of 1 or more at 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Kept for the callers: charts react to no touches. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Kept for the callers: no value is ever highlighted, so there is nothing to clear. */
    public void highlightValues(Object[] highlights) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true, new LinearInterpolator());
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false, new LinearInterpolator());
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // The easing argument is ignored in this stub and an accelerate-decelerate curve is used
        // whatever is passed, whereas MPAndroidChart animates with the easing it is given.
        animate(durationMillis, false, new AccelerateDecelerateInterpolator());
    }

    private void animate(int durationMillis, boolean x, android.animation.TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            if (x) phaseX = (Float) a.getAnimatedValue();
            else phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        // With no data nothing but the description is drawn, unlike MPAndroidChart, which shows
        // its no-data text in the middle of the chart.
        if (mData != null) drawData(canvas, area);
        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            canvas.drawText(text, area.right, area.bottom - dp(description.getYOffset()), paint);
        }
    }

    protected abstract void drawData(Canvas canvas, RectF area);
}
