// Stand-in for CalendarView (com.haibin.calendarview): a vertical container for a CalendarView and
// the content below it. Dragging up on the calendar shrinks it to the week of the selected day,
// dragging down opens the month again.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private float downX, downY;
    private CalendarView calendarView;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CalendarView) calendarView = (CalendarView) child;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (calendarView == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY < calendarView.getBottom()
                && Math.abs(dy) > touchSlop * 2 && Math.abs(dy) > Math.abs(ev.getX() - downX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && calendarView != null) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop * 2) calendarView.setWeekMode(dy < 0);
        }
        return ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }
}
