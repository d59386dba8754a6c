/*
 * Lets code override either measured side on its own: each setter stores a pixel value and
 * requests layout, and onMeasure applies it after normal measuring.
 */
package com.pelnemex.manage.org.base.circle.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a size given in code (pixels): once set, width and height are used instead of
 * what the layout asks for.
 */
public class CcScaleImageView extends AppCompatImageView {
    private int imageWidth, imageHeight;

    public CcScaleImageView(Context context) {
        super(context);
    }

    public CcScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CcScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageWidth(int width) {
        imageWidth = width;
        requestLayout();
    }

    public void setImageHeight(int height) {
        imageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring normally first gives the fallback for any side that was not set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A side of zero or less counts as unset; with width 300 and height 0 the view is 300 wide
        // and keeps its measured height, and a set side ignores the parent's limits.
        if (imageWidth > 0 || imageHeight > 0)
            setMeasuredDimension(imageWidth > 0 ? imageWidth : getMeasuredWidth(),
                    imageHeight > 0 ? imageHeight : getMeasuredHeight());
    }
}
