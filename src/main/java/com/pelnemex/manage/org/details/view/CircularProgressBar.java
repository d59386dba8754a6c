/*
 * Draws a light grey ring with a 90 degree orange arc on top. The arc's start angle comes from the
 * wall clock, and a new frame is requested while the view is shown, so the arc turns once a second
 * with no stored state.
 */
package com.pelnemex.manage.org.details.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Round busy ring of the "finish now" dialog: a grey track with a coloured arc turning once a second. */
public class CircularProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FFA800"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(2f, size / 12f);
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke inside the centred square. Example: in a
        // 100x60 view, size is 60 and stroke is 5, giving an oval from (22.5, 2.5) to (77.5,
        // 57.5).
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(oval, trackPaint);
        // Milliseconds within the current second map to 0 to 360 degrees. The -90 shift puts 0 ms
        // at the top, and at 250 ms the arc starts at the right.
        float start = (System.currentTimeMillis() % 1000L) * 360f / 1000f - 90f;
        canvas.drawArc(oval, start, 90f, false, arcPaint);
        if (isShown()) postInvalidateOnAnimation();
    }
}
