/*
 * A seek bar that draws its progress but declines every touch event, so dragging the thumb does
 * not move it and the position is set from code.
 */
package com.pelnemex.manage.org.shopstore.couponnew.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class MySeekBar extends AppCompatSeekBar {


    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        // Uses the platform seek bar style as the default attribute, so instances inflated from
        // XML keep the standard look.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 忽略所有触摸事件，用户无法拖动。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;
    }

}
