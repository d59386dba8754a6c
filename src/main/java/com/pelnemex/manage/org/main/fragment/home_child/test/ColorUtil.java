/*
 * Blends two ARGB colours by interpolating each channel separately along a straight line, after
 * clamping the progress value to the range 0 to 1.
 */
package com.pelnemex.manage.org.main.fragment.home_child.test;

import android.graphics.Color;

public class ColorUtil {
    /**
     * 线性渐变
     *
     * @param startColor 起始color
     * @param endColor 结束color
     * @param fraction   渐变进度 0.0~1.0
     */
    public static int computeGradientColor(int startColor, int endColor, float fraction) {
        // Clamping keeps every channel between the two input values, so the result stays within 0
        // to 255.
        if (fraction < 0)
            fraction = 0;
        if (fraction > 1)
            fraction = 1;
        int alphaD = Color.alpha(endColor) - Color.alpha(startColor);
        int redD = Color.red(endColor) - Color.red(startColor);
        int greenD = Color.green(endColor) - Color.green(startColor);
        int blueD = Color.blue(endColor) - Color.blue(startColor);
        // For example, opaque black to opaque white at 0.5 gives each colour channel round(0 + 0.5
        // × 255) = 128 while alpha stays 255, so the result is mid grey.
        return Color.argb(
                Math.round(Color.alpha(startColor) + fraction * alphaD),
                Math.round(Color.red(startColor) + fraction * redD),
                Math.round(Color.green(startColor) + fraction * greenD),
                Math.round(Color.blue(startColor) + fraction * blueD));
    }
}
