/*
 * Draws each day cell of a single-week strip for the calendar library's WeekView, in the same
 * style as the month grid: a filled circle behind the selected day, a blurred colored dot with a
 * small label at the top-right for scheme days, a blue ring for today, and a day number above a
 * second line. Cells are placed only by their left edge x, so every vertical position is measured
 * from the view's top. The second line shows a weekday character on selected and plain days and
 * the lunar text on scheme days. Radius, padding and label baseline are fixed once in the
 * constructor from screen density, and mSelectedPaint is shared between the filled selection and
 * the stroked today ring.
 */
package com.pelnemex.manage.org.shopstore.kucun.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.pelnemex.manage.org.R;

/**
 * 魅族方案，周视图
 */

public class MeizuWeekView extends WeekView {

    /**
     * Fills the scheme dot and holds the blur mask; its color is set again for each cell.
     */
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * White bold 8dp label paint, left aligned by default, which is why label x is shifted by half
     * its width.
     */
    private Paint mTextPaint = new Paint();
    private float mRadio;
    private int mPadding;
    /**
     * Label baseline offset below mPadding, computed once in the constructor.
     */
    private float mSchemeBaseLine;

    public MeizuWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        // Only a starting value; onDrawScheme sets the day's own scheme color before every dot.
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 4);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Radius minus descent plus half the scheme paint's full font height (bottom - top) plus
        // 1dp.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // Software layer so the blur mask on the dot is rendered; hardware-accelerated canvases
        // skip it on many Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.SOLID));

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme) {
        // Reset to FILL because the today branch of onDrawText leaves this shared paint in STROKE
        // mode.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(getResources().getColor(R.color.app_color));
        // No row offset: the circle is centered half the item height below the view top, with
        // radius (mItemWidth - mPadding) / 2 in integer division.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, (mItemWidth - mPadding) / 2, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // Dot center is mItemWidth - mPadding - mRadio / 2 from the cell's left and mPadding +
        // mRadio from the top; with width 100, padding 12 and radius 21 that is 77.5 and 33.
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, mPadding + mRadio, mRadio, mSchemeBasicPaint);
        // Subtracting half the measured width centers the left-aligned label on the dot.
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio / 2 - getTextWidth(calendar.getScheme()) / 2, mPadding + mSchemeBaseLine, mTextPaint);
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Without a row y, the day number baseline is lifted by a sixth of the item height; a
        // 120px cell gives -20.
        int top = -mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        mCurDayTextPaint.setColor(Color.parseColor("#434343"));
        mCurDayLunarTextPaint.setColor(Color.parseColor("#313131"));
        mCurMonthLunarTextPaint.setColor(Color.parseColor("#f19149"));
        // Default weekday character, kept for any getWeek value the switch does not list, such as
        // 0.
        String lunarText = "日";
        // Values 1 through 6 each map to one weekday character, which replaces the lunar text on
        // selected and plain days.
        switch (calendar.getWeek()) {
            case 1:
                lunarText = "一";
                break;
            case 2:
                lunarText = "二";
                break;
            case 3:
                lunarText = "三";
                break;
            case 4:
                lunarText = "四";
                break;
            case 5:
                lunarText = "五";
                break;
            case 6:
                lunarText = "六";
                break;
        }
        if (isSelected) {
            mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.white));

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);

            canvas.drawText(lunarText, cx, mTextBaseLine + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);

            // Scheme days show the lunar text rather than the weekday character, in orange.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    mCurMonthLunarTextPaint);

        } else {
            if (calendar.isCurrentDay()) {
                mSelectedPaint.setStyle(Paint.Style.STROKE);//画空心圆
                // 6 raw pixels wide, not scaled by density.
                mSelectedPaint.setStrokeWidth(6);
                mSelectedPaint.setColor(Color.parseColor("#88b7f9"));//蓝色
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, (mItemWidth - mPadding) / 2, mSelectedPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine+top,
                    mCurDayTextPaint);
            // Weekend characters take the orange paint, other days the dark one.
            canvas.drawText(lunarText, cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isWeekend() ? mCurMonthLunarTextPaint : mCurDayLunarTextPaint);
        }
    }

    /**
     * dp to px
     *
     * @param context  context
     * @param dipValue dipValue
     * @return pxValue
     */
    private static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest pixel; 4dp at density 3 gives 12.
        return (int) (dipValue * scale + 0.5f);
    }

}
