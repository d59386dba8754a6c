/*
 * Draws a three-part step bar of arrow-like segments, 360 by 42 dp, and reports taps on a segment
 * to a listener. The paths are built in dp and scaled by getPx on every draw. status picks which
 * segment gets the app-colour fill and white text, while the others get white fill and grey text.
 * Callers change the look through setStatus and setStepString, and each of these triggers a
 * redraw. A registered ShowTheViewListener learns which segment index, 0, 1 or 2, was touched.
 */
package com.pelnemex.manage.org.shopstore.inku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.manage.org.R;

public class CustomUnShapedView extends View implements View.OnTouchListener {
    /**
     * Values for status. They also serve as the segment indexes passed to the listener.
     */
    public static final int step1 = 0;
    public static final int step2 = 1;
    public static final int step3 = 2;
    /**
     * Index of the selected segment, set to step1 in init. A value outside 0 to 2 matches no case
     * in onDraw, so no segments or text are drawn.
     */
    private int status;
    private Paint unselectPaint;
    private Paint selectPaint;
    private Paint unselectPaintText;
    private Paint selectPaintText;
    Path path1;
    Path path2;
    Path path3;
    private Context context;
    /**
     * Must be set before the first touch reaches onTouch, which calls it directly.
     */
    ShowTheViewListener showTheViewListener;

    private String step1String = "";
    private String step2String = "";
    private String step3String = "";

    public CustomUnShapedView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomUnShapedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomUnShapedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();

        selectPaint = new Paint();
        selectPaint.setStrokeWidth(1f);
        selectPaint.setColor(context.getResources().getColor(R.color.app_color));
        selectPaint.setStyle(Paint.Style.FILL);//实心

        unselectPaint = new Paint();
        unselectPaint.setStrokeWidth(1f);
        unselectPaint.setStrokeWidth(1f);
        unselectPaint.setColor(context.getResources().getColor(R.color.white));
        unselectPaint.setStyle(Paint.Style.FILL);//实心


        selectPaintText = new Paint();
        selectPaintText.setStrokeWidth(1f);
        selectPaintText.setStrokeWidth(1f);
        selectPaintText.setColor(context.getResources().getColor(R.color.white));
        selectPaintText.setStyle(Paint.Style.FILL);
        // Text sizes are raw pixels, unlike the paths, so the labels do not scale with screen
        // density.
        selectPaintText.setTextSize(42);

        unselectPaintText = new Paint();
        unselectPaintText.setStrokeWidth(1f);
        unselectPaintText.setStrokeWidth(1f);
        unselectPaintText.setColor(context.getResources().getColor(R.color.text_default124));
        unselectPaintText.setStyle(Paint.Style.FILL);
        unselectPaintText.setTextSize(42);

        status = step1;

        // The view listens to its own touches so that onTouch can map an x position to a segment.
        this.setOnTouchListener(this);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Segment 1 runs from 0 to 110 dp and ends in a point. The tip of that point is a small
        // curve at 124 to 126 dp, halfway down at 21 dp.
        path1.moveTo(0, 0);
        path1.lineTo(getPx(110), 0);
        path1.lineTo(getPx(124), getPx(18));
        path1.quadTo(getPx(126), getPx(21), getPx(124), getPx(24));
        path1.lineTo(getPx(110), getPx(42));
        path1.lineTo(getPx(0), getPx(42));
        path1.close();

        // Segment 2 starts 5 dp after segment 1. Its left edge is cut inward to 129 to 131 dp so
        // it fits around the previous point, and its own point reaches 240 to 242 dp.
        path2.moveTo(getPx(115), getPx(0));
        path2.lineTo(getPx(226), getPx(0));
        path2.lineTo(getPx(240), getPx(18));
        path2.quadTo(getPx(242), getPx(21), getPx(240), getPx(24));
        path2.lineTo(getPx(226), getPx(42));
        path2.lineTo(getPx(115), getPx(42));
        path2.lineTo(getPx(129), getPx(24));
        path2.quadTo(getPx(131), getPx(21), getPx(129), getPx(18));
        path2.close();

        // Segment 3 has the same inward cut on its left, at 245 to 247 dp, and a flat right edge
        // at 360 dp.
        path3.moveTo(getPx(231), getPx(0));
        path3.lineTo(getPx(360), getPx(0));
        path3.lineTo(getPx(360), getPx(42));
        path3.lineTo(getPx(231), getPx(42));
        path3.lineTo(getPx(245), getPx(24));
        path3.quadTo(getPx(247), getPx(21), getPx(245), getPx(18));
        path3.close();

        switch (status) {
            case step1:
                canvas.drawPath(path1, selectPaint);
                canvas.drawPath(path2, unselectPaint);
                canvas.drawPath(path3, unselectPaint);
                // Each label starts 18 dp into its segment. The baseline is at 25 dp, a little
                // below the 21 dp midline.
                canvas.drawText(step1String, getPx(18), getPx(25), selectPaintText);
                canvas.drawText(step2String, getPx(147), getPx(25), unselectPaintText);
                canvas.drawText(step3String, getPx(268), getPx(25), unselectPaintText);
                break;
            case step2:
                canvas.drawPath(path1, unselectPaint);
                canvas.drawPath(path2, selectPaint);
                canvas.drawPath(path3, unselectPaint);
                canvas.drawText(step1String, getPx(18), getPx(25), unselectPaintText);
                canvas.drawText(step2String, getPx(147), getPx(25), selectPaintText);
                canvas.drawText(step3String, getPx(268), getPx(25), unselectPaintText);
                break;
            case step3:
                canvas.drawPath(path1, unselectPaint);
                canvas.drawPath(path2, unselectPaint);
                canvas.drawPath(path3, selectPaint);
                canvas.drawText(step1String, getPx(18), getPx(25), unselectPaintText);
                canvas.drawText(step2String, getPx(147), getPx(25), unselectPaintText);
                canvas.drawText(step3String, getPx(268), getPx(25), selectPaintText);
                break;
            default:
                break;
        }

        super.onDraw(canvas);
    }

    /**
     * Converts dp to pixels using the screen density. With density 3, getPx(110) gives 330 px.
     */
    private float getPx(float f) {

        return f * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Only 0 to 2 draw anything; see onDraw.
     */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public void setStepString(String step1String, String step2String, String step3String) {
        this.step1String = step1String;
        this.step2String = step2String;
        this.step3String = step3String;
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // x is read only on ACTION_DOWN. For every other action it stays 0, which falls into the
        // first branch and reports index 0.
        float x = 0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
        }

        // Touch bands are: below 110 dp is segment 0, between 131 and 226 dp is segment 1, and
        // between 247 and 360 dp is segment 2. Touches in the notch gaps (110 to 131 dp and 226 to
        // 247 dp) and at or past 360 dp report nothing. For example, with density 2, x = 300 px is
        // 150 dp and reports 1.
        if (x < getPx(110)) {
            showTheViewListener.showTheView(0);
        } else {
            if (x < getPx(226) && x > getPx(131)) {
                showTheViewListener.showTheView(1);
            } else {
                if (x < getPx(360) && x > getPx(247)) {
                    showTheViewListener.showTheView(2);
                }
            }
        }

        // Returning false leaves the event for the view's own onTouchEvent.
        return false;
    }

    public void setShowTheViewListener(ShowTheViewListener showTheViewListener) {
        this.showTheViewListener = showTheViewListener;
    }

    /**
     * Receives the index of the touched segment, 0 to 2.
     */
    public interface ShowTheViewListener {
        public void showTheView(int position);
    }
}
