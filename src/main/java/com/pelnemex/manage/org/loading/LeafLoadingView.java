package com.pelnemex.manage.org.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Rounded progress bar (0..100) with leaves floating from the right end toward the filled part.
 * Each leaf travels along a sine wave whose amplitude is middleAmplitude, varied per leaf by
 * ±mplitudeDisparity; a leaf crosses the bar in leafFloatTime ms and turns once every
 * leafRotateTime ms.
 */
public class LeafLoadingView extends View {

    private static final int LEAF_COUNT = 6;
    private static final int MAX_PROGRESS = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint leafPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path leafPath = new Path();
    private final Random random = new Random();

    private int progress;
    private int middleAmplitude = 13;
    private int mplitudeDisparity = 5;
    private long leafFloatTime = 3000;
    private long leafRotateTime = 2000;

    private final long[] leafStart = new long[LEAF_COUNT];
    private final int[] leafAmplitude = new int[LEAF_COUNT];
    private final int[] leafRotateDirection = new int[LEAF_COUNT];

    public LeafLoadingView(Context context) {
        this(context, null);
    }

    public LeafLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#FFF5D2"));
        progressPaint.setColor(Color.parseColor("#FFA800"));
        leafPaint.setColor(Color.parseColor("#8BC34A"));
        resetLeaves();
    }

    private void resetLeaves() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < LEAF_COUNT; i++) {
            leafStart[i] = now + random.nextInt((int) Math.max(1, leafFloatTime));
            leafAmplitude[i] = middleAmplitude + (random.nextInt(3) - 1) * mplitudeDisparity;
            leafRotateDirection[i] = random.nextBoolean() ? 1 : -1;
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMiddleAmplitude(int amplitude) {
        this.middleAmplitude = amplitude;
        resetLeaves();
    }

    public void setMplitudeDisparity(int disparity) {
        this.mplitudeDisparity = disparity;
        resetLeaves();
    }

    public void setLeafFloatTime(long time) {
        this.leafFloatTime = time <= 0 ? 1 : time;
        resetLeaves();
    }

    public void setLeafRotateTime(long time) {
        this.leafRotateTime = time <= 0 ? 1 : time;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        long now = System.currentTimeMillis();
        for (int i = 0; i < LEAF_COUNT; i++) {
            long elapsed = now - leafStart[i];
            if (elapsed < 0) continue;
            if (elapsed > leafFloatTime) {
                leafStart[i] = now + random.nextInt((int) Math.max(1, leafFloatTime / 2));
                continue;
            }
            float x = w - w * elapsed / leafFloatTime;
            float y = radius + (float) (leafAmplitude[i] * Math.sin(2 * Math.PI * x / w));
            float angle = 360f * (elapsed % leafRotateTime) / leafRotateTime * leafRotateDirection[i];
            float size = Math.max(4f, radius * 0.6f);
            canvas.save();
            canvas.rotate(angle, x, y);
            leafPath.reset();
            leafPath.moveTo(x - size, y);
            leafPath.quadTo(x, y - size / 2, x + size, y);
            leafPath.quadTo(x, y + size / 2, x - size, y);
            canvas.drawPath(leafPath, leafPaint);
            canvas.restore();
        }

        float filled = w * progress / MAX_PROGRESS;
        if (filled > 0) {
            rect.set(0, 0, Math.max(filled, 2 * radius), h);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        if (progress < MAX_PROGRESS && isShown()) {
            postInvalidateDelayed(20);
        }
    }
}
