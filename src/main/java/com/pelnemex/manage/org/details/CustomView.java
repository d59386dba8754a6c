/*
 * Draws an orange check mark that grows over DRAW_TIME milliseconds. Each onDraw turns the time
 * since the first draw into a fraction, rebuilds the path for the part drawn so far, and requests
 * another frame until the fraction reaches 1. startTime is set on the first draw and never reset,
 * so the animation plays once per instance.
 */
package com.pelnemex.manage.org.details;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Check mark of the "finish now" dialog, drawn stroke by stroke once the view is shown. */
public class CustomView extends View {

    private static final long DRAW_TIME = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * -1 means the view has not been drawn yet.
     */
    private long startTime = -1;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor("#FFA800"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0) startTime = System.currentTimeMillis();
        // Example: 200 ms after the first draw the fraction is 0.4. From 500 ms on it stays at 1.
        float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) DRAW_TIME);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example: a 100 px view gets a 10 px stroke. The minimum width is 2 px.
        paint.setStrokeWidth(Math.max(2f, size / 10f));
        // Short stroke from (-0.3,0) to (-0.1,0.2), then long stroke up to (0.3,-0.2), in units of size.
        float x0 = cx - 0.3f * size, y0 = cy;
        float x1 = cx - 0.1f * size, y1 = cy + 0.2f * size;
        float x2 = cx + 0.3f * size, y2 = cy - 0.2f * size;
        path.reset();
        path.moveTo(x0, y0);
        // The first 40% of the time draws the short stroke: at fraction 0.2, f is 0.5, which
        // reaches halfway to (x1,y1). At fraction 0.7 the long stroke is half drawn.
        if (fraction < 0.4f) {
            float f = fraction / 0.4f;
            path.lineTo(x0 + (x1 - x0) * f, y0 + (y1 - y0) * f);
        } else {
            float f = (fraction - 0.4f) / 0.6f;
            path.lineTo(x1, y1);
            path.lineTo(x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
        }
        canvas.drawPath(path, paint);
        if (fraction < 1f) postInvalidateOnAnimation();
    }
}
