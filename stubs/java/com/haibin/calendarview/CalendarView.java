// Stand-in for CalendarView (com.haibin.calendarview): a row of weekday names over a month grid
// (or a week row, see CalendarLayout), and a year page with its twelve months. Swiping sideways
// goes to the next or previous month (week, year); tapping a day selects it. The grid classes
// come from the XML attributes month_view and week_view (class names), else plain ones are used.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    static final int MIN_YEAR = 1900, MAX_YEAR = 2099;
    private final MonthView monthView;
    private final WeekView weekView;
    private final GridLayout yearView;
    private final LinearLayout content;
    /** First day of the shown month; in week mode, the Sunday of the shown week. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private int shownYear;
    private boolean weekMode;
    private float downX, downY;
    private final int touchSlop;
    Calendar selected;
    Map<String, Calendar> schemes;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        monthView = (MonthView) grid(context, attribute(attrs, "month_view"), false);
        weekView = (WeekView) grid(context, attribute(attrs, "week_view"), true);
        monthView.delegate = this;
        weekView.delegate = this;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(context);
            t.setText(name);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 16, 0, 16);
            weekBar.addView(t, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(weekBar);
        content.addView(monthView);
        content.addView(weekView);
        weekView.setVisibility(GONE);
        addView(content);
        yearView = new GridLayout(context);
        yearView.setColumnCount(3);
        yearView.setBackgroundColor(0xFFFFFFFF);
        yearView.setVisibility(GONE);
        // The library's year page draws each month as a small grid of its days; here each month is
        // only a text label.
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView t = new TextView(context);
            t.setText(m + "月");
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            t.setOnClickListener(v -> {
                yearView.setVisibility(GONE);
                show(shownYear, month, 1);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = 0;
            yearView.addView(t, lp);
        }
        addView(yearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selected = Calendar.of(java.util.Calendar.getInstance());
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
        }
        return null;
    }

    private static BaseView grid(Context context, String className, boolean week) {
        if (className != null) {
            try {
                return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create calendar view " + className, e);
            }
        }
        return week ? new PlainWeekView(context) : new PlainMonthView(context);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Marks the days whose yyyyMMdd key (Calendar.toString()) is in the map with its schemes. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate;
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Shows the twelve months of the year; tapping one shows that month. */
    public void showYearSelectLayout(int year) {
        shownYear = year;
        yearView.setVisibility(VISIBLE);
    }

    public void scrollToNext() {
        move(1);
    }

    public void scrollToPre() {
        move(-1);
    }

    private void move(int step) {
        if (yearView.getVisibility() == VISIBLE) {
            int year = shownYear + step;
            if (year < MIN_YEAR || year > MAX_YEAR) return;
            shownYear = year;
            if (yearChangeListener != null) yearChangeListener.onYearChange(year);
            return;
        }
        java.util.Calendar next = (java.util.Calendar) shown.clone();
        next.add(weekMode ? java.util.Calendar.WEEK_OF_YEAR : java.util.Calendar.MONTH, step);
        if (next.get(java.util.Calendar.YEAR) < MIN_YEAR || next.get(java.util.Calendar.YEAR) > MAX_YEAR) return;
        // Only the shown page changes: selected stays as it was and onCalendarSelect is not
        // called, whereas the library, in its default selection mode, selects a day of the new
        // month and reports it with isClick false.
        showFrom(next);
    }

    /** Shows the month (or, in week mode, the week) of the given day. */
    private void show(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        showFrom(c);
    }

    private void showFrom(java.util.Calendar day) {
        int oldYear = shown.get(java.util.Calendar.YEAR), oldMonth = shown.get(java.util.Calendar.MONTH);
        shown.setTimeInMillis(day.getTimeInMillis());
        if (weekMode) shown.add(java.util.Calendar.DAY_OF_MONTH, 1 - shown.get(java.util.Calendar.DAY_OF_WEEK));
        else shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        refresh();
        int year = shown.get(java.util.Calendar.YEAR), month = shown.get(java.util.Calendar.MONTH);
        if ((year != oldYear || month != oldMonth) && monthChangeListener != null) monthChangeListener.onMonthChange(year, month + 1);
    }

    /** Week mode shows only the row of the selected day (CalendarLayout switches it). */
    void setWeekMode(boolean week) {
        if (weekMode == week) return;
        weekMode = week;
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
        showFrom(selected.toJava());
    }

    private void refresh() {
        int month = shown.get(java.util.Calendar.MONTH);
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        if (!weekMode) c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < (weekMode ? 7 : 42); i++) {
            Calendar day = Calendar.of(c);
            day.setCurrentMonth(weekMode || c.get(java.util.Calendar.MONTH) == month);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        (weekMode ? weekView : monthView).items = days;
        monthView.invalidate();
        weekView.invalidate();
    }

    void onDayClick(Calendar day) {
        if (!monthView.isInRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        selected = day;
        if (!day.isCurrentMonth()) show(day.getYear(), day.getMonth(), day.getDay());
        monthView.invalidate();
        weekView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // The page changes at once when the finger lifts after moving more than a sixth of the
            // width; the library pages with a ViewPager that follows the finger and animates.
            if (Math.abs(dx) > getWidth() / 6f) move(dx < 0 ? 1 : -1);
        }
        return true;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /** The month grid used without month_view: a disc for the selected day, a dot for a scheme. */
    private static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /** The week row used without week_view, drawn like PlainMonthView. */
    private static class PlainWeekView extends WeekView {
        PlainWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
