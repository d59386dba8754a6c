/*
 * ViewPager with only the two standard constructors and nothing overridden, so it behaves exactly
 * like its superclass.
 */
package com.pelnemex.manage.org.base.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of GalleryFragment's full-size images.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
