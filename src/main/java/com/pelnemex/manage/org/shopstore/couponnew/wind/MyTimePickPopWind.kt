/*
 * Shows a bottom popup where the user picks a month, day, hour and minute on four wheels, plus one
 * of two years supplied by the server, then passes the joined text to a listener. Construction
 * runs initUI first, which inflates the layout, fills the fixed lists and attaches the wheel
 * listeners. It then sets the window flags and starts the year request. Each wheel writes its
 * label into one of time1 to time4, the year buttons write time_year, and the confirm button
 * concatenates them. The month wheel also rebuilds the day list through getMD, which reads
 * time_year to size February.
 */
package com.pelnemex.manage.org.shopstore.couponnew.wind

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.couponnew.model.YearModel
import java.util.GregorianCalendar

class MyTimePickPopWind(context: Context) : PopupWindow(context) {
    /**
     * Set through setMyTimePickPopWindListener; while it is null, confirming only dismisses the
     * popup.
     */
    var _MyTimePickPopWindListener: MyTimePickPopWindListener? = null
    var _WheelView1: WheelView? = null
    var _WheelView2: WheelView? = null
    var _WheelView3: WheelView? = null
    var _WheelView4: WheelView? = null

    var tm_my_time_piak_view_layout_off: TextView? = null
    var tm_my_time_piak_view_layout_all: LinearLayout? = null
    var tm_my_time_piak_view_layout_year1: TextView? = null
    var tm_my_time_piak_view_layout_year2: TextView? = null

    /**
     * Labels are stored and returned with their suffix as shown; the wheel index plus one gives
     * the month number.
     */
    var arrayList_month = ArrayList(mutableListOf("01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月"))
    var arrayList_day = ArrayList<String>()
    var arrayList_hour = ArrayList(mutableListOf("00时", "01时", "02时", "03时", "04时", "05时", "06时", "07时", "08时", "09时", "10时", "11时", "12时", "13时", "14时", "15时", "16时", "17时", "18时", "19时", "20时", "21时", "22时", "23时"))
    var arrayList_minute = ArrayList<String>()
    /**
     * These defaults are returned for any wheel that never reports a second selection; time_year
     * is replaced by this year once the year request succeeds.
     */
    var time1: String? = "01月"
    var time2: String? = "01日"
    var time3: String? = "00时"
    var time4: String? = "00分"
    var time_year: String? = "2020年"

    /**
     * Each wheel has one flag, and its first onSelected call is skipped, so the matching time
     * field keeps its default until the next selection.
     */
    var time1_first: Boolean? = true
    var time2_first: Boolean? = true
    var time3_first: Boolean? = true
    var time4_first: Boolean? = true

    /**
     * Stays null until the year request succeeds; before that the year buttons only restyle and
     * leave time_year alone.
     */
    var _YearModel: YearModel? = null

    var context: Context? = context
    var commomUtil: CommomUtil?

    init {
        // Runs after every property declared above has its initial value, so the lists that init()
        // fills already exist.
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init() {
        initUI()
        // Runs after initUI, so isOutsideTouchable ends up true even though initUI set it to
        // false.
        this.setBackgroundDrawable(BitmapDrawable())
        this.isFocusable = true
        this.isOutsideTouchable = true
        getYeaeTime()
    }

    private fun initUI() {
        val view = View.inflate(context, R.layout.tm_my_time_piak_view_layout, null)
        this.contentView = view
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isOutsideTouchable = false
        this.isFocusable = true
        // The month, day, hour and minute wheels feed time1, time2, time3 and time4 respectively.
        _WheelView1 = view.findViewById(R.id.tm_my_time_pick_view_layout_wheelview_month)
        _WheelView2 = view.findViewById(R.id.tm_my_time_pick_view_layout_wheelview_day)
        _WheelView3 = view.findViewById(R.id.tm_my_time_pick_view_layout_wheelview_hour)
        _WheelView4 = view.findViewById(R.id.tm_my_time_pick_view_layout_wheelview_minute)
        tm_my_time_piak_view_layout_off = view.findViewById(R.id.tm_my_time_piak_view_layout_off)
        tm_my_time_piak_view_layout_off?.setOnClickListener {
            this.dismiss()
        }
        tm_my_time_piak_view_layout_all = view.findViewById(R.id.tm_my_time_piak_view_layout_all)
        // Clicks on this container dismiss the popup without calling the listener, the same as the
        // off button.
        tm_my_time_piak_view_layout_all?.setOnClickListener {
            this.dismiss()
        }

        tm_my_time_piak_view_layout_year1 = view.findViewById(R.id.tm_my_time_piak_view_layout_year1)
        tm_my_time_piak_view_layout_year2 = view.findViewById(R.id.tm_my_time_piak_view_layout_year2)

        tm_my_time_piak_view_layout_year1?.setOnClickListener {
            //今年
            _YearModel?.let { time_year = "${it.thisYear}年" }
            // The two buttons swap background and text colour so the chosen year is the
            // highlighted one; this restyling happens even while _YearModel is null and time_year
            // is unchanged.
            tm_my_time_piak_view_layout_year1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_time_piak_view_layout_year1?.setTextColor(context?.getResources()?.getColor(R.color.white)!!)
            tm_my_time_piak_view_layout_year2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_time_piak_view_layout_year2?.setTextColor(context?.getResources()?.getColor(R.color.invite_edit_content_black)!!)
        }
        tm_my_time_piak_view_layout_year2?.setOnClickListener {
            //下年
            _YearModel?.let { time_year = "${it.nextYear}年" }
            tm_my_time_piak_view_layout_year1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_time_piak_view_layout_year1?.setTextColor(context?.getResources()?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_time_piak_view_layout_year2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_time_piak_view_layout_year2?.setTextColor(context?.getResources()?.getColor(R.color.white)!!)
        }

        view.findViewById<TextView?>(R.id.tm_pop_my_time_select_on)?.setOnClickListener {
            if (_MyTimePickPopWindListener != null) {
                // Example: with this year chosen and the wheels on 03月, 05日, 14时 and 30分, the
                // listener gets the year label followed by 03月05日14时30分, with no separators.
                _MyTimePickPopWindListener?._MyTimePickPopWindCallbacl(time_year+time1 + time2 + time3 + time4)
            }
            this.dismiss()
        }

        //设置分钟的默认数据
        setMinuteData()

        // getMD(0) falls through to 28, so this first list holds 01日 to 28日. It is handed to the
        // day wheel only by setDayData, which the month listener calls.
        val md = getMD(0)
        var i = 1
        while (i <= md) {
            if (i < 10) {
                arrayList_day.add("0" + i + "日")
            } else {
                arrayList_day.add(i.toString() + "日")
            }
            i++
        }
        // Must come after the list fills above, because it hands the month, hour and minute lists
        // to their wheels.
        getZHData()
    }

    private fun setMinuteData() {
        // Fills 60 labels, 00分 to 59分, zero-padded below 10 like the day labels.
        var i = 0
        while (i < 60) {
            if (i < 10) {
                arrayList_minute.add("0" + i + "分")
            } else {
                arrayList_minute.add(i.toString() + "分")
            }
            i++
        }
    }

    private fun setDayData(month: Int) {
        // Clears and refills the same list object the wheel holds, then sets it again and redraws;
        // for example, month 4 gives 01日 to 30日.
        arrayList_day.clear()
        val md = getMD(month)
        var i = 1
        while (i <= md) {
            if (i < 10) {
                arrayList_day.add("0" + i + "日")
            } else {
                arrayList_day.add(i.toString() + "日")
            }
            i++
        }
        _WheelView2?.setItems(arrayList_day)
        _WheelView2?.invalidate()
    }

    fun getYeaeTime() {
        // Posts the logged-in user's id and parses the reply as a YearModel. It is called from
        // init after initUI, so the year labels exist when the reply is handled.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryYear")
                .setParams(*arrayOf<Any>("userId", CommomUtil.getIns().getUserInfoForPaper().id))
                .setMode(HttpUtils.Mode.Object)
                .setClass(YearModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Makes this year the default selection and shows both years on the
                        // buttons.
                        _YearModel = msg.obj as YearModel
                        time_year = "${_YearModel?.thisYear}年"
                        tm_my_time_piak_view_layout_year1?.setText(_YearModel?.thisYear)
                        tm_my_time_piak_view_layout_year2?.setText(_YearModel?.nextYear)
                    }

                    // On an error or an empty reply nothing changes: time_year keeps its literal
                    // default and _YearModel stays null.
                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }

    fun show(view: View) {
        // Anchors the popup to the bottom of the window that holds view, with no offset; initUI
        // sets the height to MATCH_PARENT.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun getZHData() {
        _WheelView1?.setItems(arrayList_month)
        _WheelView3?.setItems(arrayList_hour)
        _WheelView4?.setItems(arrayList_minute)
        _WheelView1?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (time1_first!!) {
                    time1_first = false
                } else {
                    time1 = item
                }
                // The day list is rebuilt even on the ignored first call. The wheel counts from 0,
                // so "01月" is month 1.
                setDayData(selectedIndex + 1)
            }
        })
        _WheelView2?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (time2_first!!) {
                    time2_first = false
                } else {
                    time2 = item
                }
            }
        })
        _WheelView3?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (time3_first!!) {
                    time3_first = false
                } else {
                    time3 = item
                }
            }
        })
        _WheelView4?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (time4_first!!) {
                    time4_first = false
                } else {
                    time4 = item
                }
            }
        })
    }

    fun setMyTimePickPopWindListener(_MyTimePickPopWindListener: MyTimePickPopWindListener) {
        this._MyTimePickPopWindListener = _MyTimePickPopWindListener
    }

    interface MyTimePickPopWindListener {
        /**
         * Receives the concatenated year, month, day, hour and minute labels built by the confirm
         * button.
         */
        fun _MyTimePickPopWindCallbacl(time: String)
    }

    /**
     * @param m 几月
     */
    private fun getMD(m: Int): Int {
        // Any value other than 1 to 12 falls through to 28, so 0 (used for the initial day list)
        // yields 28 days. February has 29 in a leap time_year.
        return when (m) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            // time_year loses its 年 suffix and is parsed as a number. An unparsable value, such as
            // "null年" when the server's thisYear is null, gives null, so the == true test fails
            // and February gets 28. The year is read only when the month wheel fires, so tapping a
            // year button later does not resize the day list.
            2 -> if (time_year?.removeSuffix("年")?.toIntOrNull()?.let { GregorianCalendar().isLeapYear(it) } == true) 29 else 28
            else -> 28
        }
    }
}
