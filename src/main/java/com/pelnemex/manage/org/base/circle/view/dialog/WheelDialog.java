/*
 * Configures one dialog as a wheel picker in one of four modes: year and month, year-month-day, a
 * single string list, or two string lists plus a typed text. Each mode method looks up its wheels
 * in mDialogView, installs adapters and scroll listeners, then calls setDoubleBtn so that a
 * left-button click, after LeftClickListener dismisses the dialog, passes a result string to
 * onChooseCallBack. The date modes share the min and max year, month and day fields with the
 * scroll listeners, initDay and getDate, all of which turn a wheel index into a value by adding
 * the range start. The date range is today minus maxAge years up to today minus minAge years, so
 * initDefaultValueByMinYear has to be called before setDateWheel or setDateWheel2 to change it.
 * getIns reuses one static dialog while the same Context is passed.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcDateUtil;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.button.CcButton;
import com.pelnemex.manage.org.base.circle.view.wheel.OnWheelScrollListener;
import com.pelnemex.manage.org.base.circle.view.wheel.WheelView;
import com.pelnemex.manage.org.base.circle.view.wheel.adapter.ArrayWheelAdapter;
import com.pelnemex.manage.org.base.circle.view.wheel.adapter.NumericWheelAdapter;
import com.pelnemex.manage.org.base.commom.AppConfig;

import java.util.Calendar;

public class WheelDialog extends DialogBuilder{
    /**
     * Set from the third argument of setDoubleBtn; each mode method replaces it, and both click
     * listeners read it after dismissing the dialog.
     */
    OnDoubleBtnClick onDoubleBtnClick;
    public CcButton btn_double_left, btn_double_right;
    public LinearLayout linear_double;

    /**
     * Looked up from the layout on the first setDialogTitle call only.
     */
    TextView dialog_title;
    public interface OnDoubleBtnClick {
        void onClickLeft(View v);

        void onClickRight(View v);
    }

    //=======================================================
    NumericWheelAdapter  numericWheelAdapter1, numericWheelAdapter2, numericWheelAdapter3;
    /**
     * Items of the date wheels are indexes from zero, so wheelView1 item i means year minYear + i
     * and wheelView2 item i means month i + 1.
     */
    WheelView wheelView1, wheelView2, wheelView3;

    /**
     * Initial selection, parsed from the date argument or defaulting to the max date.
     */
    int mYear, mMonth, mDay;
    /**
     * maxMonth only caps the month wheel when the max year is selected, and maxDay only caps the
     * day wheel in that year and month.
     */
    int maxYear;
    int maxMonth;
    int maxDay;
    int minYear;
    int minMonth;
    int minDay;
    public RelativeLayout editTextRel;
    EditText editText;

    /**
     * Used by the three-wheel date mode: when a year scroll stops, the month range is cut to
     * 1..maxMonth in the max year, e.g. max date 2024-05 gives 01..05, and the day range is
     * rebuilt for the selected year and month.
     */
    OnWheelScrollListener scrollListener1 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            int years = wheelView1.getCurrentItem() + minYear;

            if(years == maxYear)
                numericWheelAdapter2.update(1, maxMonth, "%02d");
            else
                numericWheelAdapter2.update(1, 12, "%02d");

            // Read after the month adapter update so the day range is taken from the month the
            // wheel shows now.
            int months = wheelView2.getCurrentItem() + 1;
            initDay(years, months);

        }
    };

    /**
     * Rebuilds the day range when a month scroll stops, since the number of days depends on the
     * month and, for February, the year.
     */
    OnWheelScrollListener scrollListener2 = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int years = wheelView1.getCurrentItem() + minYear;
            int months = wheelView2.getCurrentItem() + 1;
            initDay(years, months);
        }
    };

    /**
     * 初始化时间
     * @param year 最小年份
     */
    public WheelDialog initDefaultValueByMinYear(int year){
        // Turns a birth year into the largest age, e.g. current year 2024 and year 1950 give 74,
        // so the earliest selectable date becomes the same day in 1950; a future year gives a
        // negative value, clamped to 0 so the range starts at today.
        maxAge = Calendar.getInstance().get(Calendar.YEAR) - year;
        if(maxAge < 0)
            maxAge  = 0;
        return this;
    }


    /**
     * Defaults: the range goes back 90 years and ends today.
     */
    int maxAge = 90;
    int minAge = 0;
    /**
     * 年月picker
     * @param date 默认时间
     * @return
     */
    public WheelDialog setDateWheel2(String date){
        Calendar calendar = Calendar.getInstance();

        // The date string from CcDateUtil is split on "-" and read as year, month; the second
        // argument to toInt is the value used when a part cannot be parsed.
        String maxDate = CcDateUtil.addYear(CcDateUtil.getDate(), -minAge);
        String maxs[] = maxDate.split("-");
        maxYear = CcStringUtil.toInt(maxs[0], calendar.get(Calendar.YEAR));
        maxMonth = CcStringUtil.toInt(maxs[1], calendar.get(Calendar.MONTH) + 1);


        // The earliest date is today shifted back maxAge years; its year becomes the first item of
        // the year wheel.
        String minDate = CcDateUtil.addYear(CcDateUtil.getDate(), -maxAge);
        String mins[] = minDate.split("-");
        minYear = CcStringUtil.toInt(mins[0], 1990);
        minMonth = CcStringUtil.toInt(mins[1], 1);

        // Only a "year-month" string with exactly two parts is used, e.g. "2020-03" gives 2020 and
        // 3; any other input selects the max year and month. Non-numeric parts make
        // Integer.valueOf throw NumberFormatException.
        if(CcStringUtil.checkNotEmpty(date) && date.split("-").length == 2){
            String dates[] = date.split("-");
            mYear = Integer.valueOf(dates[0]);
            mMonth = Integer.valueOf(dates[1]);
        }else{
            mYear =  maxYear;
            mMonth = maxMonth;
        }

        // The dialog layout must contain wheel1 and wheel2, or the calls below get null.
        wheelView1 = (WheelView)mDialogView.findViewById(R.id.wheel1);
        wheelView2 = (WheelView)mDialogView.findViewById(R.id.wheel2);


        wheelView1.setVisibility(View.VISIBLE);
        wheelView2.setVisibility(View.VISIBLE);

        numericWheelAdapter1=new NumericWheelAdapter(tmpContext, minYear, maxYear);
        numericWheelAdapter1.setLabel("年");
        wheelView1.setViewAdapter(numericWheelAdapter1);
        wheelView1.setCyclic(false);//是否可循环滑动
        // scrollListener11 only adjusts the month range, since this mode has no day wheel.
        wheelView1.addScrollingListener(scrollListener11);

        // In the max year only months up to maxMonth are offered; any other year offers 1..12.
        if(mYear == maxYear){
            numericWheelAdapter2 = new NumericWheelAdapter(tmpContext, 1, maxMonth, "%02d");
        }else{
            numericWheelAdapter2 = new NumericWheelAdapter(tmpContext, 1, 12, "%02d");
        }
        numericWheelAdapter2.setLabel("月");
        wheelView2.setViewAdapter(numericWheelAdapter2);
        wheelView2.setCyclic(true);
        wheelView1.setVisibleItems(8);
        wheelView2.setVisibleItems(8);
        // Converts values to indexes: with minYear 1934, year 2020 is item 86 and month 3 is item
        // 2.
        wheelView1.setCurrentItem(mYear - minYear);
        wheelView2.setCurrentItem(mMonth - 1);

        // Null text and colour leave the buttons as they are; the left button reports getDate2,
        // the right one only closes the dialog.
        setDoubleBtn(null,null, new OnDoubleBtnClick() {
            @Override
            public void onClickLeft(View v) {
                if(onChooseCallBack != null)
                    onChooseCallBack.onResult(getDate2());
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        return this;
    }

    /**
     * Like scrollListener1 but without the day update, for the year-and-month mode.
     */
    OnWheelScrollListener scrollListener11 = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            int years = wheelView1.getCurrentItem() + minYear;
            if(years == maxYear){
                numericWheelAdapter2.update(1, maxMonth, "%02d");
            }else{
                numericWheelAdapter2.update(1, 12, "%02d");
            }

        }
    };

    /**
     * These three act on wheelView1 only, so a mode method must have looked it up first.
     */
    public void setCurrPosition(int position){
        wheelView1.setCurrentItem(position);
    }

    public String getText(){
        // Returns the selected index as a string, not the item text: the third item gives "2".
        return wheelView1.getCurrentItem() + "";
    }

    public int getCurrPosition(){
        return wheelView1.getCurrentItem();
    }

    /**
     * 文字
     * @param datas
     * @return
     */
    public WheelDialog setTextWheel(String[] datas){
        // One wheel over the given array; its scroll listener does nothing, and the left button
        // reports the selected index through getText.
        wheelView1 = (WheelView)mDialogView.findViewById(R.id.wheel1);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(tmpContext, datas);

        wheelView1.setViewAdapter(adapter);
        wheelView1.setCyclic(false);//是否可循环滑动
        wheelView1.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });

        setDoubleBtn(null, null, new OnDoubleBtnClick() {
            @Override
            public void onClickLeft(View v) {
                if(onChooseCallBack != null)
                    onChooseCallBack.onResult(getText());
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        return this;
    }

    /**
     * 日期picker
     * listener仅需监听左边的按钮，然后直接获取时间
     * @param date 传入的当前时间
     * @return
     */
    public WheelDialog setDateWheel(String date){
        Calendar calendar = Calendar.getInstance();

        // The max date string must split into three parts, year, month and day, because maxs[2] is
        // read.
        String maxDate = CcDateUtil.addYear(CcDateUtil.getDate(), -minAge);
        String maxs[] = maxDate.split("-");
        maxYear = CcStringUtil.toInt(maxs[0], calendar.get(Calendar.YEAR));
        maxMonth = CcStringUtil.toInt(maxs[1], calendar.get(Calendar.MONTH) + 1);
        maxDay = CcStringUtil.toInt(maxs[2], calendar.get(Calendar.DAY_OF_MONTH));//当前日

        String minDate = CcDateUtil.addYear(CcDateUtil.getDate(), -maxAge);
        String mins[] = minDate.split("-");
        minYear = CcStringUtil.toInt(mins[0], 1990);
        minMonth = CcStringUtil.toInt(mins[1], 1);
        minDay = CcStringUtil.toInt(mins[2], 1);


        // Only a three-part "year-month-day" string is used, e.g. "2021-07-15" gives 2021, 7, 15;
        // anything else selects the max date.
        if(CcStringUtil.checkNotEmpty(date) && date.split("-").length == 3){
            String dates[] = date.split("-");
            mYear = Integer.valueOf(dates[0]);
            mMonth = Integer.valueOf(dates[1]);
            mDay = Integer.valueOf(dates[2]);
        }else{
            mYear =  maxYear;
            mMonth = maxMonth;
            mDay = maxDay;
        }

        wheelView1 = (WheelView)mDialogView.findViewById(R.id.wheel1);
        wheelView2 = (WheelView)mDialogView.findViewById(R.id.wheel2);
        wheelView3 = (WheelView)mDialogView.findViewById(R.id.wheel3);


        wheelView1.setVisibility(View.VISIBLE);
        wheelView2.setVisibility(View.VISIBLE);
        wheelView3.setVisibility(View.VISIBLE);

        numericWheelAdapter1=new NumericWheelAdapter(tmpContext, minYear, maxYear);
        numericWheelAdapter1.setLabel("年");
        wheelView1.setViewAdapter(numericWheelAdapter1);
        wheelView1.setCyclic(false);//是否可循环滑动
        // Year scrolls update both the month and the day ranges; month scrolls, through
        // scrollListener2, update only the days.
        wheelView1.addScrollingListener(scrollListener1);

        if(mYear == maxYear){
            numericWheelAdapter2 = new NumericWheelAdapter(tmpContext, 1, maxMonth, "%02d");
        }else{
            numericWheelAdapter2 = new NumericWheelAdapter(tmpContext, 1, 12, "%02d");
        }

        numericWheelAdapter2.setLabel("月");
        wheelView2.setViewAdapter(numericWheelAdapter2);
        wheelView2.setCyclic(true);
        wheelView2.addScrollingListener(scrollListener2);

        // Must run after wheelView3 is looked up, because on the first call initDay attaches the
        // day adapter to wheelView3.
        initDay(mYear, mMonth);
        wheelView3.setCyclic(true);
        wheelView1.setVisibleItems(8);
        wheelView2.setVisibleItems(8);
        wheelView3.setVisibleItems(8);

        // Selection is set after all adapters exist so each index falls in its wheel's range, e.g.
        // day 15 is item 14.
        wheelView1.setCurrentItem(mYear - minYear);
        wheelView2.setCurrentItem(mMonth - 1);
        wheelView3.setCurrentItem(mDay - 1);

        setDoubleBtn(null,null, new OnDoubleBtnClick() {
            @Override
            public void onClickLeft(View v) {
                // The left button reports the date as "yyyy-MM-dd" from getDate.
                if(onChooseCallBack != null)
                    onChooseCallBack.onResult(getDate());
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        return this;
    }

    /**
     * 设置日历
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // The day adapter is created once per dialog and later calls only update its range.
        if(numericWheelAdapter3 == null){
            numericWheelAdapter3 = new NumericWheelAdapter(tmpContext, 1, getDay
                    (year, month), "%02d");
            numericWheelAdapter3.setLabel("日");
            wheelView3.setViewAdapter(numericWheelAdapter3);
        }

        // Caps days at maxDay only in the max year and month when that month is longer, e.g. max
        // date 2024-05-10 gives 01..10 for May 2024, while February 2024 gives 01..29.
        if(year == maxYear && month == maxMonth && maxDay < getDay(year, month)){
            numericWheelAdapter3.update(1, maxDay, "%02d");
        }else{
            numericWheelAdapter3.update(1, getDay(year, month), "%02d");
        }
    }

    /**
     * 获取每月的最大日期（计算闰年）
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        // Number of days in a month, using the Gregorian leap-year rule.
        int day = 30;
        boolean flag = false;
        // Divisible by 4 but not by 100, or divisible by 400: 2000 is a leap year, 1900 is not.
        if((year % 4 == 0 && year % 100 != 0) || year % 400 == 0){
            flag = true;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            // Months 4, 6, 9, 11 and any value outside 1..12 give 30.
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Builds "year-MM" with the month padded by hand: minYear 1934, year item 86 and month item 2
     * give "2020-03".
     */
    public String getDate2(){
        return (wheelView1.getCurrentItem() + minYear) + "-" +
                (((wheelView2.getCurrentItem() + 1) < 10) ? ("0" + (wheelView2.getCurrentItem() + 1))
                        : (wheelView2.getCurrentItem() + 1));
    }

    /**
     * Same as getDate2 plus a padded day: day item 8 adds "-09".
     */
    public String getDate(){
        return (wheelView1.getCurrentItem() + minYear) + "-" +
                (((wheelView2.getCurrentItem() + 1) < 10) ? ("0" + (wheelView2.getCurrentItem() + 1))
                        : (wheelView2.getCurrentItem() + 1)) + "-" +
                (((wheelView3.getCurrentItem() + 1) < 10) ? ("0" + (wheelView3.getCurrentItem() + 1))
                        : (wheelView3.getCurrentItem() + 1));
    }

    /**
     * 设置车辆绑定
     * @return
     */
    public WheelDialog setCarBind(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);   //允许输入框弹出软键盘

        // Both wheels start at item 0 of their AppConfig arrays, and the edit text area is shown
        // so text can be typed after the two choices.
        wheelView1 = (WheelView)mDialogView.findViewById(R.id.wheel1);
        wheelView2 = (WheelView)mDialogView.findViewById(R.id.wheel2);
         editText = (EditText) mDialogView.findViewById(R.id.editText);
         editTextRel = (RelativeLayout) mDialogView.findViewById(R.id.editTextRel);

        wheelView1.setVisibility(View.VISIBLE);
        wheelView2.setVisibility(View.VISIBLE);
        wheelView1.setVisibleItems(8);
        wheelView2.setVisibleItems(8);
        editTextRel.setVisibility(View.VISIBLE);

        //省
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(tmpContext, AppConfig.proName);
        wheelView1.setViewAdapter(adapter);
        wheelView1.setCyclic(false);//是否可循环滑动
        wheelView1.setCurrentItem(0);

        //英文
        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(tmpContext, AppConfig.abcName);
        wheelView2.setViewAdapter(adapter2);
        wheelView2.setCyclic(false);//是否可循环滑动
        wheelView2.setCurrentItem(0);


        setDoubleBtn(null, null, new OnDoubleBtnClick() {
            @Override
            public void onClickLeft(View v) {
                // The left button reports the two selected entries followed by the typed text,
                // from getBindText.
                if(onChooseCallBack != null)
                    onChooseCallBack.onResult(getBindText());
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        return this;
    }

    public String getBindText(){
        // Indexes into the same AppConfig arrays the adapters were built from, so it is only valid
        // after setCarBind.
        return AppConfig.proName[wheelView1.getCurrentItem()]
                + AppConfig.abcName[wheelView2.getCurrentItem()]
                + editText.getText().toString();
    }

    /**
     * When null, the left handlers skip the report and a left click only dismisses the dialog.
     */
    private OnChooseCallBack onChooseCallBack; //回调接口

    public interface OnChooseCallBack{
        public void onResult(String text);
    }

    public WheelDialog setOnChooseCallBack(OnChooseCallBack onChooseCallBack){
        this.onChooseCallBack = onChooseCallBack;
        return this;
    }

    static WheelDialog instance;

    /**
     * Reuses the static instance when the static tmpContext equals the argument and shows it at
     * once; otherwise a new dialog with the wheel2 layout is built but not shown. A reused dialog
     * keeps the wheels, listeners and callback set on it before.
     */
    public static WheelDialog getIns(Context tmpContext) {
        if (instance != null && WheelDialog.tmpContext.equals(tmpContext))
            instance.show();
        else {
            // The condition is checked again inside the lock so two threads that both missed the
            // fast path do not both construct a dialog.
            synchronized (DialogBuilder.class) {
                if (instance == null || !WheelDialog.tmpContext.equals(tmpContext)) {
                    WheelDialog.tmpContext = tmpContext;
                    // layoutId is static and is set before the constructor runs, while the lock is
                    // held.
                    layoutId = R.layout.show_dialog_msg_wheel2;
                    instance = new WheelDialog(tmpContext, R.style.dialog_untran);
                }
            }
        }
        return instance;
    }

    /**
     * Same as getIns(Context) but with a dialog the caller keeps and the other wheel layout; the
     * result is also stored in the static instance, so a later getIns(Context) with the same
     * context returns it.
     */
    public static WheelDialog getIns(Context tmpContext, WheelDialog dialog) {
        if (dialog != null && WheelDialog.tmpContext.equals(tmpContext))
            dialog.show();
        else {
            synchronized (DialogBuilder.class) {
                if (dialog == null || !WheelDialog.tmpContext.equals(tmpContext)) {
                    WheelDialog.tmpContext = tmpContext;
                    layoutId = R.layout.show_dialog_msg_wheel;
                    dialog = new WheelDialog(tmpContext, R.style.dialog_untran);
                }
            }
        }
        instance = dialog;
        return instance;
    }

    /**
     * Unlike the themed constructor this one does not call init; both getIns methods use the
     * themed one.
     */
    public WheelDialog(Context context) {
        super(context);
    }

    public WheelDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * args[0] becomes the title text; args[1] is used as a colour resource id only if its string
     * form is a number; further arguments are ignored.
     */
    public WheelDialog setDialogTitle(Object... args) {
        if (dialog_title == null)
            dialog_title = (TextView) mDialogView.findViewById(R.id.dialog_msg_title);
        dialog_title.setVisibility(View.VISIBLE);
        for (int i = 0; i < args.length; i++) {
            switch (i) {
                case 0:
                    dialog_title.setText(args[0].toString());
                    break;
                case 1:
                    if (CcStringUtil.isNumber(args[1].toString()))
                        dialog_title.setTextColor(tmpContext.getResources().getColor(CcStringUtil.toInt(args[1])));
                    break;
            }
        }
        return this;
    }

    /**
     * 参数：按钮文字数组、文字颜色数组、点击回调
     *
     * @param args
     * @return
     */
    public WheelDialog setDoubleBtn(Object... args) {
        // The views are looked up once and kept, so later calls reuse them.
        if(linear_double == null)
            linear_double = (LinearLayout) mDialogView.findViewById(R.id.linear_double);
        if(btn_double_left == null)
            btn_double_left = (CcButton) mDialogView.findViewById(R.id.btn_double_left);
        if(btn_double_right == null)
            btn_double_right = (CcButton) mDialogView.findViewById(R.id.btn_double_right);
        linear_double.setVisibility(View.VISIBLE);
        // Only the left button gets text (first element of a String[]) and colour (first element
        // of an Integer[]); null entries are skipped, and arguments of another type throw
        // ClassCastException.
        for (int i = 0; i < args.length; i++) {
            switch (i) {
                case 0:
                    if (args[0] != null) {
                        String[] text = (String[]) args[0];
                        if (text.length > 0) {
                            btn_double_left.setText(text[0].toString());
                        }
                    }
                    break;
                case 1:
                    if (args[1] != null) {
                        Integer[] text_color = (Integer[]) args[1];
                        if (text_color.length > 0) {
                            btn_double_left.setTextColor(tmpContext.getResources().getColor(text_color[0]));
                        }
                    }
                    break;
                case 2:
                    // With fewer than three arguments the previous handler stays in place.
                    onDoubleBtnClick = (OnDoubleBtnClick) args[2];
                    break;
            }
        }
        // Each call attaches new listeners; on click they go through the click aspect, dismiss the
        // dialog and then call onDoubleBtnClick.
        btn_double_left.setOnClickListener(new LeftClickListener(this));
        btn_double_right.setOnClickListener(new RightClickListener(this));
        return this;
    }

}
