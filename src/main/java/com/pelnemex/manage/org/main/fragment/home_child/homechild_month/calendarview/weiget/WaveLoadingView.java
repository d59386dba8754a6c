/*
 * Draws a shape clipped to a circle, square or rectangle and fills it with a sine wave whose still
 * level sits progressValue percent up from the bottom. Most setters clamp or store a value and
 * call invalidate, so onDraw reads the fields fresh on each frame. startAnimation runs a repeating
 * ValueAnimator that writes shift from 0 to 1 and invalidates each time. onDraw adds shift to the
 * wave's phase, so the wave slides by one period per cycle. onDetachedFromWindow cancels the
 * animator so updates stop once the view leaves the window.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shape (circle, square or rectangle) filled with a moving wave up to progressValue percent,
 * with an optional border. amplitudeRatio (0..100) sets the wave height; startAnimation() moves
 * the wave one period every animDuration milliseconds.
 */
public class WaveLoadingView extends View {
    public enum ShapeType { CIRCLE, SQUARE, RECTANGLE }

    private ShapeType shapeType = ShapeType.CIRCLE;
    /**
     * Percent of the height that is filled, kept in 0..100 by setProgressValue; 50 puts the level
     * at mid-height.
     */
    private int progressValue = 50;
    private float borderWidth = 0f;
    private int borderColor = Color.LTGRAY;
    private int waveColor = 0xFF4FC3F7;
    /**
     * Wave height as a percent of one tenth of the view height: 20 on a 200 px view gives a 4 px
     * amplitude.
     */
    private int amplitudeRatio = 20;
    private long animDuration = 2000;
    /**
     * Phase offset in whole periods, from 0 to 1, written only by the animator's update listener.
     */
    private float shift = 0f;
    private ValueAnimator animator;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path clip = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public ShapeType getShapeType() { return shapeType; }

    public void setShapeType(ShapeType shapeType) { this.shapeType = shapeType; invalidate(); }

    public int getProgressValue() { return progressValue; }

    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public float getBorderWidth() { return borderWidth; }

    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; invalidate(); }

    public int getBorderColor() { return borderColor; }

    public void setBorderColor(int borderColor) { this.borderColor = borderColor; invalidate(); }

    public int getWaveColor() { return waveColor; }

    public void setWaveColor(int waveColor) { this.waveColor = waveColor; invalidate(); }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = Math.max(0, Math.min(100, amplitudeRatio));
        invalidate();
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
        // An animator that already exists picks up the new duration; before startAnimation the
        // value is only stored for the next start.
        if (animator != null) animator.setDuration(animDuration);
    }

    public void startAnimation() {
        // Cancelling the old animator first keeps two listeners from both writing shift when
        // startAnimation is called twice.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animDuration);
        // With INFINITE and RESTART, shift jumps from 1 back to 0; the sine of 2π(x/w + 1) equals
        // that of 2π(x/w), so the jump does not show.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                shift = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // A view that has not been laid out has zero size; returning here avoids dividing by w in
        // the phase below.
        if (w == 0 || h == 0) return;
        if (shapeType != ShapeType.RECTANGLE) {
            // Circle and square use the smaller side for both dimensions, anchored top-left, so on
            // a 300x200 view they draw in the left 200x200 area.
            w = h = Math.min(w, h);
        }
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // The clip radius stops short of the border, so the wave does not paint under the
            // stroke.
            clip.addCircle(w / 2f, h / 2f, w / 2f - borderWidth, Path.Direction.CW);
        } else {
            clip.addRect(borderWidth, borderWidth, w - borderWidth, h - borderWidth, Path.Direction.CW);
        }
        // Restoring to this count later drops the clip before the border is drawn, so the border
        // stroke is not cut off by it.
        int save = canvas.save();
        canvas.clipPath(clip);
        // y of the still water: progress 75 on h 200 gives 200 * (1 - 0.75) = 50, a quarter of the
        // way down.
        float level = h * (1f - progressValue / 100f);
        float amplitude = h * 0.1f * amplitudeRatio / 100f;
        path.reset();
        // The path starts at bottom-left, runs along the wave and closes through bottom-right, so
        // the fill covers everything below the wave.
        path.moveTo(0, h);
        // Samples every 4 px; the last sample can fall short of w, and lineTo(w, h) then runs
        // straight to the bottom-right corner.
        for (float x = 0; x <= w; x += 4) {
            // x/w spans exactly one period across the width; a growing shift moves each crest to a
            // smaller x, so the wave travels leftward.
            double angle = 2 * Math.PI * (x / w + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(waveColor);
        canvas.drawPath(path, wavePaint);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            if (shapeType == ShapeType.CIRCLE) {
                // A stroke is centred on its path, so a radius of w/2 - borderWidth/2 puts its
                // outer edge on the shape edge and its inner edge on the clip edge.
                canvas.drawCircle(w / 2f, h / 2f, w / 2f - borderWidth / 2f, borderPaint);
            } else {
                // Insetting by half the stroke keeps the whole border inside the view and meets
                // the clip rectangle's edge.
                canvas.drawRect(borderWidth / 2f, borderWidth / 2f, w - borderWidth / 2f, h - borderWidth / 2f, borderPaint);
            }
        }
    }
}
