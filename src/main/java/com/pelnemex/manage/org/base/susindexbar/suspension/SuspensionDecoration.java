/*
 * Each row's top offset and title come from tagAt, which reads the bean at that row's layout
 * position in mDatas, so the list must line up with the adapter's positions. getItemOffsets opens
 * a gap of mTitleHeight above each row that starts a group. onDraw paints those titles into the
 * gaps. onDrawOver then paints the first visible row's title at the top padding, so it stays over
 * the rows. Swapping the list through setmDatas changes what the next layout and draw passes see.
 */
package com.pelnemex.manage.org.base.susindexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws each group's index tag as a title bar above its first row, and keeps the current group's
 * title stuck at the top of the list; the next title pushes it up as it arrives.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * May be null; tagAt then returns null for every position, so no gaps or titles appear.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel values: 30dp for the title bar and 16dp for the text inset; at density 2 these are 60
     * and 32.
     */
    private final int mTitleHeight, mTextLeft;
    private final Rect mBounds = new Rect();

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTextLeft = (int) (16 * density);
        mBgPaint.setColor(0xFFEEEEEE);
        mTextPaint.setColor(0xFF666666);
        // 14sp, scaled by scaledDensity so it follows the user's font size setting.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Returns this for chaining; nothing is redrawn here, so new tags show on the next layout and
     * draw.
     */
    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * Null for a null list, a position outside the list (RecyclerView's no-position value is -1)
     * or a bean with no tag. Callers treat all of these as "no title".
     */
    private String tagAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size())
            return null;
        return mDatas.get(position).getBaseIndexTag();
    }

    /**
     * With tags A, A, B, rows 0 and 2 start groups. A row after an untagged row also starts one,
     * because equals(null) is false.
     */
    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The title's bottom sits on the child's top edge minus its margin, filling the
                // gap made in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0)
            return;
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (tag == null)
            return;
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        // The sticky title moves up only when the first visible row is the last of its group and
        // its bottom has risen into the title area. Example: padding 0, title 60, first bottom 40
        // gives top -20, so the next group's title appears to push it out.
        if (next != null && !next.equals(tag) && first.getBottom() < top + mTitleHeight)
            top = first.getBottom() - mTitleHeight;
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Baseline is the bar's middle plus half the text's ink height, which centres the glyphs
        // vertically.
        c.drawText(tag, parent.getPaddingLeft() + mTextLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mTextPaint);
    }
}
