// Stand-in for MPAndroidChart (com.github.mikephil.charting): easing of a chart's grow animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
