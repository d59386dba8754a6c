/*
 * Reduces a width and height to their smallest whole-number ratio using Euclid's greatest common
 * divisor.
 */
package com.pelnemex.manage.org.base.circle.util;

public class CcMathUtil {

    /**
     * The ratio w:h in lowest terms: 600, 400 gives {3, 2}.
     */
    public static int[] getMinScale(int w, int h) {
        // Runs on absolute values, so signs survive: 600, 400 goes 600 % 400 = 200, then 400 % 200
        // = 0, leaving 200.
        int a = Math.abs(w), b = Math.abs(h);
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // Both zero leave a at 0, so the pair is returned as given; 0 and 5 gives {0, 1}.
        if (a == 0) {
            return new int[]{w, h};
        }
        return new int[]{w / a, h / a};
    }
}
