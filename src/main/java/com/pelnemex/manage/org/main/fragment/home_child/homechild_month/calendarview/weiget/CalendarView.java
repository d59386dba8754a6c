/*
 * Builds its whole grid from plain views each time the shown month changes, instead of reusing
 * cells. The setters only store parsed {year, month, day} arrays and return this for chaining, so
 * nothing appears until init() falls back to today if needed and calls build(). page() moves one
 * month within the start/end bounds, rebuilds and reports. Every enabled cell forwards taps and
 * long presses as a DateBean to the single OnMultiChooseListener.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.bean.DateBean;
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener.OnMultiChooseListener;
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener.OnPagerChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a week-day header and a 6 x 7 grid of days. Dates are "yyyy.M.d" or "yyyy.M"
 * strings. Pages run from the start month to the end month of setStartEndDate; days outside the
 * disable range of setDisableStartEndDate are greyed and not clickable. Days given to setMultiDate
 * are marked with a circle whose colour follows their type (the day's top event level). init()
 * (re)builds the grid; lastMonth()/nextMonth() page and report the new month.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * The mark colour for type n is entry n-1, clamped into the array.
     */
    private static final int[] MARK_COLORS = {0xFF4FC3F7, 0xFF81C784, 0xFFFFB74D, 0xFFE57373, 0xFFBA68C8};

    private int[] startMonth;
    private int[] endMonth;
    private int[] disableStart;
    private int[] disableEnd;
    /**
     * {year, month, day} of the month on show; only the year and month matter to the grid.
     */
    private int[] shownMonth;
    /**
     * Parallel lists: multiTypes.get(i) is the type of multiDays.get(i). Days are kept as unpadded
     * "y.m.d" text to match the lookup in build.
     */
    private final List<String> multiDays = new ArrayList<>();
    private final List<Integer> multiTypes = new ArrayList<>();
    private OnMultiChooseListener multiChooseListener;
    private OnPagerChangeListener pagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static int[] parse(String date) {
        // Null or empty means no bound.
        if (date == null || date.isEmpty()) return null;
        String[] parts = date.split("\\.");
        // Missing parts keep their defaults, so "2020.5" gives {2020, 5, 1}. Parts after the third
        // are ignored, and a part that is not a number throws NumberFormatException.
        int[] out = {1970, 1, 1};
        for (int i = 0; i < parts.length && i < 3; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private static int key(int y, int m, int d) {
        // Orders dates as integers: {2021, 3, 9} becomes 20210309. This works because month and
        // day stay below 100.
        return y * 10000 + m * 100 + d;
    }

    public CalendarView setStartEndDate(String start, String end) {
        startMonth = parse(start);
        endMonth = parse(end);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = parse(start);
        disableEnd = parse(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        shownMonth = parse(date);
        return this;
    }

    public CalendarView setMultiDate(List<String> days, List<Integer> types) {
        multiDays.clear();
        multiTypes.clear();
        if (days != null) {
            for (int i = 0; i < days.size(); i++) {
                int[] d = parse(days.get(i));
                // Rebuilt from the parsed numbers, so "2021.03.09" and "2021.3.9" both become
                // "2021.3.9", the form that build looks up.
                multiDays.add(d[0] + "." + d[1] + "." + d[2]);
                // A missing or short types list gives type 1.
                multiTypes.add(types != null && i < types.size() ? types.get(i) : 1);
            }
        }
        return this;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        this.multiChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void init() {
        // Without setInitDate, the current month is shown.
        if (shownMonth == null) {
            Calendar now = Calendar.getInstance();
            shownMonth = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        }
        build();
    }

    public void lastMonth() {
        page(-1);
    }

    public void nextMonth() {
        page(1);
    }

    private void page(int step) {
        if (shownMonth == null) return;
        int y = shownMonth[0];
        int m = shownMonth[1] + step;
        // Wraps the year: stepping back from January gives December of the year before.
        if (m < 1) { m = 12; y--; }
        if (m > 12) { m = 1; y++; }
        // The bounds compare year*100+month, so the days in the start/end strings are ignored. A
        // step past either bound is dropped, with no rebuild and no callback.
        int k = y * 100 + m;
        if (startMonth != null && k < startMonth[0] * 100 + startMonth[1]) return;
        if (endMonth != null && k > endMonth[0] * 100 + endMonth[1]) return;
        shownMonth = new int[]{y, m, 1};
        build();
        if (pagerChangeListener != null) {
            pagerChangeListener.onPagerChanged(new int[]{y, m, 1});
        }
    }

    private boolean disabled(int y, int m, int d) {
        int k = key(y, m, d);
        // Both ends are inclusive, so days equal to either end stay enabled; a null end leaves
        // that side open.
        return (disableStart != null && k < key(disableStart[0], disableStart[1], disableStart[2]))
                || (disableEnd != null && k > key(disableEnd[0], disableEnd[1], disableEnd[2]));
    }

    private void build() {
        // Everything, the header included, is recreated, so the old cells and their listeners are
        // discarded.
        removeAllViews();
        Context context = getContext();
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            header.addView(cell(context, w, Color.GRAY));
        }
        addView(header);

        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() comes first so that no time fields from the current moment carry over; Calendar
        // months are 0-based.
        c.set(shownMonth[0], shownMonth[1] - 1, 1);
        // Back to the Sunday on or before the 1st, then 42 days.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int y = c.get(Calendar.YEAR);
                final int m = c.get(Calendar.MONTH) + 1;
                final int d = c.get(Calendar.DAY_OF_MONTH);
                // With March shown, a February cell gives a negative difference and so type 0. The
                // *100 key keeps this right across years.
                int cmp = (y * 100 + m) - (shownMonth[0] * 100 + shownMonth[1]);
                final int type = cmp < 0 ? 0 : (cmp == 0 ? 1 : 2);
                boolean off = disabled(y, m, d);
                // Only enabled days of the shown month are drawn in black.
                TextView tv = cell(context, String.valueOf(d), type == 1 && !off ? Color.BLACK : Color.LTGRAY);
                int mark = multiDays.indexOf(y + "." + m + "." + d);
                // Marks go only on cells of the shown month, so the same day showing in a
                // neighbouring month's leading or trailing cells is not circled there.
                if (mark >= 0 && type == 1) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.OVAL);
                    int level = multiTypes.get(mark);
                    // Level 3 gives index 2, a level of 0 or below gives index 0, and a level
                    // above 5 gives the last entry.
                    bg.setColor(MARK_COLORS[Math.max(0, Math.min(level, MARK_COLORS.length) - 1)]);
                    tv.setBackground(bg);
                    tv.setTextColor(Color.WHITE);
                }
                // Disabled cells get no listeners, so taps on them do nothing.
                if (!off) {
                    final DateBean bean = new DateBean(new int[]{y, m, d}, type);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (multiChooseListener != null) multiChooseListener.onMultiChoose(v, bean, false);
                        }
                    });
                    tv.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (multiChooseListener != null) multiChooseListener.onMultiChoose(v, bean, true);
                            // The long press is consumed only when a listener exists; otherwise it
                            // falls through.
                            return multiChooseListener != null;
                        }
                    });
                }
                line.addView(tv);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(line);
        }
    }

    private TextView cell(Context context, String text, int color) {
        TextView tv = new TextView(context);
        // Each cell is 36 dp high, and the row's width is shared equally through weight 1 on a 0
        // width.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(0, size, 1f);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }
}
