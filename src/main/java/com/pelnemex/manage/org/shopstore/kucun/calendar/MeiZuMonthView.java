/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a filled circle behind
 * the selected day, a blurred colored dot with a small label at the top-right for days with a
 * scheme, a blue ring for today, and the day number above a lunar line. The library calls the draw
 * hooks per cell with the cell's left and top corner. onDrawSelected and onDrawScheme paint the
 * background and the dot, and onDrawText picks text paints from the selected, scheme, current-day
 * and weekend state. Dot radius, padding and label baseline are fixed once in the constructor from
 * screen density, and mSelectedPaint is shared between the filled selection and the stroked today
 * ring.
 */
package com.pelnemex.manage.org.shopstore.kucun.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.pelnemex.manage.org.R;

/**
 * 魅族方案 月视图
 */

public class MeiZuMonthView extends MonthView {

    /**
     * Fills the scheme dot; its color is replaced per cell from the day's scheme color, and it
     * carries the solid blur mask set in the constructor.
     */
    private Paint mSchemeBasicPaint = new Paint();
    /**
     * White bold 8dp paint for the scheme label; it keeps the default left alignment, so
     * onDrawScheme shifts x by half the measured width to center the label on the dot.
     */
    private Paint mTextPaint = new Paint();
    /**
     * Dot radius in pixels, 7dp rounded by dipToPx.
     */
    private float mRadio;
    private int mPadding;
    /**
     * Label baseline offset measured from y + mPadding, the top of the dot's padding box.
     */
    private float mSchemeBaseLine;

    public MeiZuMonthView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 4);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Radius minus descent plus half the full font height (bottom - top) plus 1dp, taken from
        // the scheme paint's metrics; this puts the text near the dot center, which sits mPadding
        // + mRadio below the cell top.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        // BlurMaskFilter is not drawn on hardware-accelerated canvases on many Android versions,
        // so the view renders on a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        // SOLID blur keeps the dot opaque inside and adds a 25px soft halo outside its edge.
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // Reset to FILL on every call because the current-day branch of onDrawText switches this
        // shared paint to STROKE.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(getResources().getColor(R.color.app_color));
        // Centered in the cell with radius (mItemWidth - mPadding) / 2 in integer math; a 100px
        // cell with 12px padding gives radius 44.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, (mItemWidth - mPadding) / 2, mSelectedPaint);
        // Returns true to report that the selection background was drawn.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // Dot center lies mPadding plus half the radius in from the right edge and mPadding +
        // mRadio down from the top; with x 0, width 100, padding 12 and radius 21 that is (77.5,
        // 33).
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mPadding + mRadio, mRadio, mSchemeBasicPaint);
        // Label x is the dot center minus half the measured label width; baseline is y + mPadding
        // + mSchemeBaseLine.
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio / 2 - getTextWidth(calendar.getScheme()) / 2, y + mPadding + mSchemeBaseLine, mTextPaint);
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx is the cell's horizontal center; top lifts the day number by a sixth of the cell
        // height, while the lunar line is pushed down by a tenth.
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        // These shared library paints are recolored on every call, so colors set on them elsewhere
        // are overwritten here.
        mCurDayTextPaint.setColor(Color.parseColor("#434343"));
        mCurDayLunarTextPaint.setColor(Color.parseColor("#313131"));
        mCurMonthLunarTextPaint.setColor(Color.parseColor("#f19149"));
        if (isSelected) {
            mSelectTextPaint.setColor(getResources().getColor(R.color.white));
            mSelectedLunarTextPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            // Scheme days outside the current month or outside the selectable range fall back to
            // the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mCurMonthLunarTextPaint);

        } else {
            if (calendar.isCurrentDay()) {
                mSelectedPaint.setStyle(Paint.Style.STROKE);//画空心圆
                // Stroke width is 6 raw pixels, not dp; the ring reuses the selection circle's
                // center and radius so it outlines the same area.
                mSelectedPaint.setStrokeWidth(6);
                mSelectedPaint.setColor(Color.parseColor("#88b7f9"));//蓝色
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, (mItemWidth - mPadding) / 2, mSelectedPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mCurDayTextPaint);
            // Weekend days get the orange lunar paint set above, other days the dark one.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isWeekend() ? mCurMonthLunarTextPaint : mCurDayLunarTextPaint);
        }

    }

    /**
     * dp to px
     *
     * @param context context
     * @param dipValue dipValue
     * @return pxValue
     */
    private static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 3 gives 21,
        // and at density 2.75 gives 19.25 + 0.5, cut to 19.
        return (int) (dipValue * scale + 0.5f);
    }

}
