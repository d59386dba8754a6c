/*
 * Shows a bottom-sheet dialog for picking one month of either this year or last year, then hands
 * the choice to a listener. init fills _button_list with the twelve month TextViews in calendar
 * order and routes every tap to onClick. Month taps go through setViewData, which highlights one
 * button and records the month label and index. The two year buttons swap highlight styles and set
 * _date_year. OK builds a time string from the year, month and _date_day_time fields and passes it
 * to the listener, which must be set before OK is tapped.
 */
package com.pelnemex.manage.org.wallet.history

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel

/**
 * The constructor takes the two years to offer and a zero-based month index to preselect;
 * setViewData overwrites _date_month_type whenever a month is chosen.
 */
class SelectMonthDialog(context: Context, var _YearModel: YearModel, var _date_month_type: Int): Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {
    /**
     * Null until init copies _YearModel.thisYear into it, so the default year is this year.
     */
    var _date_year: String? = null
    /**
     * Kept only until init calls setViewData with a valid index, which replaces it with the chosen
     * month's label.
     */
    var _date_month: String? = "01月"
    /**
     * Fixed suffix for the callback string; no shown code changes it.
     */
    var _date_day_time: String? = "01日00时00分"
    /**
     * Position matters: index i holds the button for month i+1, and setViewData uses that index
     * both to pick the button and to build the label.
     */
    var _button_list: ArrayList<TextView>? = ArrayList<TextView>()
    /**
     * While null, tapping OK only logs and no caller is told.
     */
    var _SelectMonthDialogListener: SelectMonthDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key will not dismiss the dialog, so the close icon is the way out shown here.
        setCancelable(false)
        init()
    }

    /**
     * Appends to _button_list without clearing it, so it expects to run once per dialog, which
     * onCreate provides.
     */
    public fun init() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.tm_dialog_select_month_layout, null))
        // Month buttons in order, index 0 = January
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout1))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout2))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout3))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout4))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout5))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout6))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout7))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout8))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout9))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout10))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout11))
        _button_list?.add(findViewById(R.id.tm_dialog_select_month_layout12))
        _date_year = _YearModel.thisYear
        findViewById<TextView>(R.id.tm_dialog_select_month_layout1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout9).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout10).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout11).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout12).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_select_month_layout1_ok).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_select_month_layout1_close).setOnClickListener(this)
        // The year buttons show the two years from _YearModel, matching the values the year
        // branches of onClick store in _date_year.
        findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1)?.setText("${_YearModel?.thisYear}")
        findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2)?.setText("${_YearModel?.lastYear}")
        // Applies the constructor's preselected month so _date_month matches it before any tap. An
        // index outside 0..11 highlights no button and leaves _date_month at "01月".
        setViewData(_date_month_type)
    }

    override fun onClick(v: View?) {
        // Each branch matches the clicked view by identity against a fresh findViewById lookup.
        when (v) {
            findViewById<TextView>(R.id.tm_dialog_select_month_layout1) -> {
                setViewData(0)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout2) -> {
                setViewData(1)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout3) -> {
                setViewData(2)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout4) -> {
                setViewData(3)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout5) -> {
                setViewData(4)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout6) -> {
                setViewData(5)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout7) -> {
                setViewData(6)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout8) -> {
                setViewData(7)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout9) -> {
                setViewData(8)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout10) -> {
                setViewData(9)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout11) -> {
                setViewData(10)
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout12) -> {
                setViewData(11)
            }
            // Marks the first year button as selected and the second as not, then stores this
            // year.
            findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1) -> {
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1).setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2).setTextColor(context.resources.getColor(R.color.text_default111))
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2).setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
                _date_year = _YearModel.thisYear
            }
            findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2) -> {
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2).setTextColor(context.resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year2).setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1).setTextColor(context.resources.getColor(R.color.text_default111))
                findViewById<TextView>(R.id.tm_dialog_select_month_layout_year1).setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
                _date_year = _YearModel.lastYear
            }
            // OK does not dismiss; the dialog stays open unless the listener or the close icon
            // closes it.
            findViewById<TextView>(R.id.tm_dialog_select_month_layout1_ok) -> {
                XLogUtil.E("com.pelnemex", ""+_date_year+_date_month+_date_day_time+_date_month+_date_month_type)
                // For a year value Y and month index 2, time is Y + "年03月01日00时00分", month is
                // "03月" and the index passed is 2. The !! holds because _date_month is only ever
                // assigned non-null literals.
                _SelectMonthDialogListener?._SelectMonthDialogCallbacl(""+_date_year+"年"+_date_month+_date_day_time, _date_month!!, _date_month_type)
            }
            findViewById<ImageView>(R.id.tm_dialog_select_month_layout1_close) -> {
                dismiss()
            }
        }
    }

    /**
     * Highlights the button at type, resets the style on every other one, and records type and its
     * label.
     */
    public fun setViewData(type: Int) {
        // Covers indices 0 through 11 when all twelve buttons are present.
        for(i in 0..(_button_list?.size!!) -1) {
            if(i == type) {
                _button_list!![i].setTextColor(context.resources.getColor(R.color.white))
                _button_list!![i].setBackgroundResource(R.drawable.round_button_screen_dailog1)
                // Stored so the OK callback reports the index that is now selected.
                _date_month_type = i
                // Two-digit month label
                if(i < 9) {
                    _date_month = "0${i+1}月"
                } else {
                    _date_month = "${i+1}月"
                }
            } else {
                _button_list!![i].setTextColor(context.resources.getColor(R.color.text_default114))
                _button_list!![i].setBackgroundResource(R.drawable.round_button_screen_dailog2)
            }
        }
    }

    /**
     * Replaces any earlier listener; only the most recent one receives the OK callback.
     */
    public fun setSelectMonthDialogListener(_SelectMonthDialogListener: SelectMonthDialogListener) {
        this._SelectMonthDialogListener = _SelectMonthDialogListener
    }

    /**
     * time is the full year-month-day string, month is the month label alone, and the last
     * argument is the zero-based month index.
     */
    public interface SelectMonthDialogListener {
        fun _SelectMonthDialogCallbacl(time: String, month: String, _date_month_type: Int)
    }
}
