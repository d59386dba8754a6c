// Stand-in for CalendarView (com.haibin.calendarview): what month and week grids share: the paints
// and cell sizes that the app's drawing hooks use, and the click on a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(16, 0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(16, 0xFFCCCCCC);
    protected Paint mCurMonthLunarTextPaint = textPaint(10, 0xFF999999);
    protected Paint mSchemeTextPaint = textPaint(16, 0xFF333333);
    protected Paint mSelectTextPaint = textPaint(16, 0xFFFFFFFF);
    protected Paint mSelectedLunarTextPaint = textPaint(10, 0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(16, 0xFF2196F3);
    protected Paint mCurDayLunarTextPaint = textPaint(10, 0xFF2196F3);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth, mItemHeight;
    /** Baseline of a text centred in a cell, from the cell's top. */
    protected float mTextBaseLine;
    CalendarView delegate;
    List<Calendar> items;

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(0xFFEF5350);
        mSelectedPaint.setColor(0xFF2196F3);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    private Paint textPaint(int sp, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()));
        return p;
    }

    protected final boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= CalendarView.MIN_YEAR && calendar.getYear() <= CalendarView.MAX_YEAR;
    }

    abstract int rows();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
    }

    /** Draws each cell through the hooks: selection, then scheme, then text. */
    void drawCell(android.graphics.Canvas canvas, Calendar day, int x, int y) {
        day.mergeScheme(delegate.schemes == null ? null : delegate.schemes.get(day.toString()));
        boolean hasScheme = day.hasScheme();
        boolean selected = day.sameDay(delegate.selected);
        boolean drawScheme = hasScheme && (!selected || drawSelected(canvas, day, x, y, true));
        if (selected && !hasScheme) drawSelected(canvas, day, x, y, false);
        // The scheme paint keeps its fixed colour here; the library first sets it to the day's
        // scheme colour, or to the theme's scheme colour when that is 0, before calling the scheme
        // hook.
        if (drawScheme) drawScheme(canvas, day, x, y);
        drawText(canvas, day, x, y, hasScheme, selected);
    }

    abstract boolean drawSelected(android.graphics.Canvas canvas, Calendar day, int x, int y, boolean hasScheme);

    abstract void drawScheme(android.graphics.Canvas canvas, Calendar day, int x, int y);

    abstract void drawText(android.graphics.Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected);

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (items == null || mItemWidth == 0) return;
        for (int i = 0; i < items.size(); i++) drawCell(canvas, items.get(i), i % 7 * mItemWidth, i / 7 * mItemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && items != null && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < items.size()) delegate.onDayClick(items.get(index));
        }
        return true;
    }
}
