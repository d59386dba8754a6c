/*
 * Converts design-pixel sizes to screen pixels in proportion to the screen width, and applies that
 * conversion to layout params, paddings and text sizes. Every size it writes goes through
 * scaleValue, which scales whatever number it reads, so running scaleContentView twice on one tree
 * scales it twice.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes given in design pixels (a 750 px wide design) scaled to the screen width.
 */
public class CcViewUtil {
    private static final float DESIGN_WIDTH = 750f;

    public static int scaleValue(Context context, float value) {
        // On a 1080-pixel-wide screen, 100 design pixels become round(100 * 1080 / 750) = 144.
        return Math.round(value * CcAppUtil.getDisplayMetrics(context).widthPixels / DESIGN_WIDTH);
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params, so fresh ones are made; the given sizes are
        // scaled in both cases.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = scaleValue(view.getContext(), width);
        params.height = scaleValue(view.getContext(), height);
        view.setLayoutParams(params);
    }

    /**
     * The measured height, measuring the view first when it has not been laid out yet.
     */
    public static int getViewHeight(View view) {
        // A laid-out view reports its real height; otherwise measuring with no limits gives the
        // height its content asks for.
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Scales the fixed sizes, margins, paddings and text sizes of the view and all its children.
     */
    public static void scaleContentView(View view) {
        Context context = view.getContext();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled, leaving MATCH_PARENT and WRAP_CONTENT, which are
            // negative, untouched.
            if (params.width > 0) params.width = scaleValue(context, params.width);
            if (params.height > 0) params.height = scaleValue(context, params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins(scaleValue(context, m.leftMargin), scaleValue(context, m.topMargin),
                        scaleValue(context, m.rightMargin), scaleValue(context, m.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        // Padding is always rescaled, with zero staying zero.
        view.setPadding(scaleValue(context, view.getPaddingLeft()), scaleValue(context, view.getPaddingTop()),
                scaleValue(context, view.getPaddingRight()), scaleValue(context, view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is already in pixels, so the scaled value is set back in pixel units.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(context, textView.getTextSize()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scaled depth-first, each by its own recursive call.
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleContentView(group.getChildAt(i));
            }
        }
    }
}
