/*
 * Draws list dividers for a RecyclerView laid out by a LinearLayoutManager, using the theme's
 * listDivider drawable. The constructor reads that drawable and validates the orientation.
 * getItemOffsets then reserves room after every item, and onDraw paints the drawable into that
 * room: below each child for vertical lists, to its right for horizontal ones. Both hooks override
 * the older RecyclerView overloads, which the library's default newer overloads call.
 */
package com.pelnemex.manage.org.shopstore.inku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    /**
     * 分割线属性数组
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    protected Drawable mDivider;
    private int mOrientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        //获取系统默认的分割线
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // ATTRS holds a single entry, so index 0 is listDivider.
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Rejects anything but the two LinearLayoutManager constants, so mOrientation always holds
        // one of them.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制垂直的分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the list's width inside its padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Every attached child gets a divider, including the last one.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just under the child's bottom margin. With bottom 200, bottomMargin
            // 8 and intrinsic height 2, it covers 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 绘制水平的分割线
     * 由于是水平布局，所以分割线是垂直的
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical. With right 300, rightMargin 4 and intrinsic width 2, the
            // divider covers x 304 to 306 across the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 设置分割线所占的矩形
     * 如果没有设置此行，分割线不会显示出来
     *
     * @param outRect listView的相对矩形
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The space reserved here matches the size drawn in onDraw, at the bottom for vertical
        // lists and on the right for horizontal ones, so dividers do not overlap items.
        if (mOrientation == VERTICAL_LIST) {
            // 垂直分割线所以对应的矩形，应该是水平分割线的矩形
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }


}
