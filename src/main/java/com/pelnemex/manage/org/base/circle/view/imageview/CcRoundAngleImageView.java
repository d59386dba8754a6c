/*
 * Clips the picture to a rounded rectangle that covers the whole view. The rectangle and path are
 * rebuilt from the current size on every draw, so they follow any resize.
 */
package com.pelnemex.manage.org.base.circle.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is drawn with rounded corners (6dp).
 */
public class CcRoundAngleImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public CcRoundAngleImageView(Context context) {
        super(context);
    }

    public CcRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CcRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six density-independent pixels in screen pixels, for example 18 at density 3.
        float radius = 6 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the picture drawn by the superclass.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
