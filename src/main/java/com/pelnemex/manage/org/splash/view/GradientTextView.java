/*
 * A text view that paints its text with a horizontal two-colour gradient spanning its own width,
 * rebuilt when layout changes its bounds.
 */
package com.pelnemex.manage.org.splash.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the size or position changes, so the gradient runs from
        // x = 0 to the current width. CLAMP repeats the edge colours beyond that width.
        if (changed) {
            LinearGradient shader = new LinearGradient(0, 0, getWidth(), 0, StringToColor("#299bcb"), StringToColor("#1accb4"), Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
    }

    private int StringToColor(String s) {
        // Drops the leading '#', parses the hex digits as RGB and forces full alpha, so "#000010"
        // becomes 0xff000010.
        return 0xff000000 | Integer.parseInt(s.substring(1), 16);
    }
}
