/*
 * Draws an image view inside a rounded-rectangle clip by wrapping the normal image drawing in a
 * saved and restored canvas state.
 */
package com.pelnemex.manage.org.shopstore.kucun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners (10dp).
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Reused on every draw so onDraw allocates nothing; both are reset from the current size
     * before use.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 10dp to pixels, e.g. 30px on a screen with density 3.0.
        float radius = 10 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn on the canvas after this
        // view's content.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
