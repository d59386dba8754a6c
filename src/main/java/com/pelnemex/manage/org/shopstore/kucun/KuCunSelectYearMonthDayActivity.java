/*
 * Lets the user pick a day on a CalendarView and returns it to the caller as epoch milliseconds in
 * the "date" extra with RESULT_OK. The screen shows the year selection for the current year at
 * start. The header text follows the year, or the year and month after a selection, and mYear
 * keeps that year. Tapping the header goes through AspectListener and SelectClickClosure to
 * _aroundBody0, which reopens the year selection at mYear.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KuCunSelectYearMonthDayActivity extends BaseActivity implements
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener,

        CalendarView.OnYearChangeListener, View.OnClickListener {

    // onClick 的切入点，供 AspectListener 切面使用
    private static final JoinPoint.StaticPart clickPart;

    static {
        // Built once at class load; each header tap makes a new JoinPoint from it.
        Factory factory = new Factory("KuCunSelectYearMonthDayActivity.java", KuCunSelectYearMonthDayActivity.class);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.kucun.KuCunSelectYearMonthDayActivity", "android.view.View", "v", "",
                        "void"), 82);
    }

    CalendarView mCalendarView;

    /**
     * Last year reached by a selection or year change; a header tap reopens the year selection
     * there.
     */
    int mYear;
    TextView tm_month_date;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_kucun_year_month_day_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(KuCunSelectYearMonthDayActivity.this);
        titleLayout.setDefault("日期选择");

        tm_month_date = findViewById(R.id.tm_month_date);
        mCalendarView = findViewById(R.id.calendarView);
        mYear = mCalendarView.getCurYear();
        // Shows the year selection layout as soon as the view is set up, starting at the current
        // year.
        mCalendarView.showYearSelectLayout(mYear);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        tm_month_date.setText(mCalendarView.getCurYear() + "年");
        tm_month_date.setOnClickListener(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * Out-of-range taps and month changes are ignored; only selection and year change update the
     * header.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mYear = calendar.getYear();
        tm_month_date.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // Only a user tap returns a result; non-click selections just update the header. "date"
        // carries the chosen day in epoch milliseconds.
        if (isClick) {
            Intent intent = new Intent();
            intent.putExtra("date", calendar.getTimeInMillis());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onYearChange(int year) {
        // Keeps mYear in step with the year the calendar moved to, so a later header tap reopens
        // at it.
        mYear = year;
        tm_month_date.setText(mYear + "年");
    }

    /**
     * 点击事件交由 AspectListener 切面处理，实际逻辑在 _aroundBody0 中
     */
    @Override
    public void onClick(View v) {
        try {
            // The activity is itself the listener, so this serves as both this and target.
            JoinPoint point = Factory.makeJP(clickPart, this, this, v);
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new SelectClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void _aroundBody0(KuCunSelectYearMonthDayActivity activity, View v, JoinPoint point) {
        // Only the header is registered with this listener; any other id falls to the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.tm_month_date:
                activity.mCalendarView.showYearSelectLayout(activity.mYear);
                break;
            default:
                break;
        }
    }

    /**
     * Throws the Throwable unchanged, checked or not, and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
