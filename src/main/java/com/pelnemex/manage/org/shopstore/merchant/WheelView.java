package com.pelnemex.manage.org.shopstore.merchant;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel of the store's time pickers (opening hours, coupon times). It is the same
 * wheel as the coupon pickers' one, so a layout shared by both pickers works for either.
 */
public class WheelView extends com.pelnemex.manage.org.shopstore.couponnew.wind.WheelView {

    public interface OnWheelViewListener extends com.pelnemex.manage.org.shopstore.couponnew.wind.WheelView.OnWheelViewListener {
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
