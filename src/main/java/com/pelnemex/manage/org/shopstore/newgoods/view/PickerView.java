/*
 * Keeps its own copy of the items and an index into it. onDraw paints up to three rows around that
 * index, each row a third of the view's height. onTouchEvent adds up vertical drag in moved and
 * turns each full row of drag into a one-step move through select, which repaints and tells the
 * listener. The index is held within the list ends, and extra drag at an end is thrown away.
 */
package com.pelnemex.manage.org.shopstore.newgoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column wheel: the selected text in the middle, its neighbours above and below in grey.
 * Dragging up or down by one row height moves the selection by one and reports the new text
 * through onSelectListener. The first item is selected after setData.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Filled by copying in setData, so later changes to the caller's list do not show here.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * Stays 0 even for an empty list, which is why onDraw returns early on empty data.
     */
    private int selected;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Drag not yet turned into steps, signed so that positive means downward; reset on each press.
     */
    private float moved;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Resetting the index does not call the listener, so no onSelect is sent for the first
        // item.
        selected = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /** Without an exact height the wheel asks for three rows of 40dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 120dp covers three 40dp rows, so at density 2 it asks for 240px. resolveSize keeps an
        // exact height and caps the request at an AT_MOST limit.
        int wanted = (int) (120 * getResources().getDisplayMetrics().density);
        int height = resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float rowHeight() {
        // The floor of 1 stops the step loops in onTouchEvent from counting any tiny drag as a
        // full row while the height is still 0.
        return Math.max(getHeight() / 3f, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int offset = -1; offset <= 1; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // With a 300px view the row is 100, so the middle text is 60px and its neighbours
            // 45px.
            paint.setTextSize(offset == 0 ? row * 0.6f : row * 0.45f);
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent centres each text on
            // cy plus offset rows. With offset -1, row 100 and cy 150, the text is centred at 50.
            float baseline = cy + offset * row - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(data.get(i), cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = 0;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moved += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down shows earlier items, dragging up later ones.
                while (moved >= row && selected > 0) {
                    // Each full row used up is one step: with row 80, selected 3 and a 170 drag
                    // down, it takes two steps to 1 and leaves 10.
                    moved -= row;
                    select(selected - 1);
                }
                while (moved <= -row && selected < data.size() - 1) {
                    moved += row;
                    select(selected + 1);
                }
                // At an end, drag further past it is dropped, so turning back responds at once.
                if ((selected == 0 && moved > 0) || (selected >= data.size() - 1 && moved < 0)) {
                    moved = 0;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called once per step, so a drag over several rows reports every item passed, not only the
     * last.
     */
    private void select(int index) {
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onSelect(data.get(index));
        }
    }
}
