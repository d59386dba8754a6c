/*
 * A horizontal scroll view that keeps its scroll position across layout passes and ignores
 * scrollBy and scroller-driven scrolling.
 */
package com.pelnemex.manage.org.shopstore.inku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //滑动时不会抖动
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // The offset is saved before layout and restored if layout moved it, so the content does
        // not jump.
        int x =getScrollX();
        super.onLayout(changed, left, top, right, bottom);
        if(x!=getScrollX()){
            scrollTo(x,0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //禁用自动滚动
    @Override
    public void scrollBy(int x, int y) {
    }

    /**
     * Left empty, so scroller-driven motion such as flings and smooth scrolls does not advance.
     * scrollTo still moves the content.
     */
    @Override
    public void computeScroll() {
    }
}
