// Stand-in for FlycoTabLayout (com.flyco.tablayout): the segmented tab bar of the title layout. The
// app only finds it and shows it, so it is a plain container for its XML children.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SegmentTabLayout extends FrameLayout {
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
