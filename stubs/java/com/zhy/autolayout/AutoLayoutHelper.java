// Stand-in for AutoLayout (com.zhy.autolayout): the part of the Auto layouts that reads which of a
// child's XML sizes are in px (design pixels) and scales them with AutoUtils.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

class AutoLayoutHelper {
    private static final String NS = "http://schemas.android.com/apk/res/android";

    private static boolean px(AttributeSet attrs, String name) {
        String v = attrs.getAttributeValue(NS, name);
        return v != null && v.endsWith("px");
    }

    /** Scales the px sizes and margins in lp; returns the pending padding/text flags for the child. */
    static int scaleParams(Context c, AttributeSet attrs, ViewGroup.MarginLayoutParams lp) {
        if (attrs == null) return 0;
        if (px(attrs, "layout_width")) lp.width = AutoUtils.scaleX(c, lp.width);
        if (px(attrs, "layout_height")) lp.height = AutoUtils.scaleY(c, lp.height);
        boolean all = px(attrs, "layout_margin");
        if (all || px(attrs, "layout_marginLeft") || px(attrs, "layout_marginStart")) lp.leftMargin = AutoUtils.scaleX(c, lp.leftMargin);
        if (all || px(attrs, "layout_marginRight") || px(attrs, "layout_marginEnd")) lp.rightMargin = AutoUtils.scaleX(c, lp.rightMargin);
        if (all || px(attrs, "layout_marginTop")) lp.topMargin = AutoUtils.scaleY(c, lp.topMargin);
        if (all || px(attrs, "layout_marginBottom")) lp.bottomMargin = AutoUtils.scaleY(c, lp.bottomMargin);
        int flags = 0;
        boolean pad = px(attrs, "padding");
        if (pad || px(attrs, "paddingLeft") || px(attrs, "paddingStart")) flags |= 1;
        if (pad || px(attrs, "paddingTop")) flags |= 2;
        if (pad || px(attrs, "paddingRight") || px(attrs, "paddingEnd")) flags |= 4;
        if (pad || px(attrs, "paddingBottom")) flags |= 8;
        if (px(attrs, "textSize")) flags |= 16;
        return flags;
    }

    /** Applies the pending padding/text flags to the child once it is added. */
    static void scaleView(View v, int flags) {
        if (flags == 0) return;
        Context c = v.getContext();
        v.setPadding((flags & 1) != 0 ? AutoUtils.scaleX(c, v.getPaddingLeft()) : v.getPaddingLeft(),
                (flags & 2) != 0 ? AutoUtils.scaleY(c, v.getPaddingTop()) : v.getPaddingTop(),
                (flags & 4) != 0 ? AutoUtils.scaleX(c, v.getPaddingRight()) : v.getPaddingRight(),
                (flags & 8) != 0 ? AutoUtils.scaleY(c, v.getPaddingBottom()) : v.getPaddingBottom());
        if ((flags & 16) != 0 && v instanceof TextView) {
            TextView t = (TextView) v;
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleX(c, Math.round(t.getTextSize())));
        }
    }
}
