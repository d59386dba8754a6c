// Stand-in for AutoLayout (com.zhy.autolayout): a LinearLayout whose children's px sizes,
// margins, padding and text sizes are scaled from the design size to the screen.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Children are scaled once, from their XML params and when added; AutoLayout itself adjusts
     * its children in each onMeasure instead.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            AutoLayoutHelper.scaleView(child, lp.pending);
            lp.pending = 0;
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        int pending;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            pending = AutoLayoutHelper.scaleParams(c, attrs, this);
        }
    }
}
