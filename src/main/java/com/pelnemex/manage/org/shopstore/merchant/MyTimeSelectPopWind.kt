/*
 * Shows a bottom popup for picking a start time and an end time, each as an hour wheel plus a
 * minute wheel. Two tab buttons switch which wheel pair is visible: wheels 1 and 2 feed
 * time1/time2 (start), and wheels 3 and 4 feed time3/time4 (end). Each wheel selection stores its
 * string and rewrites the matching tab's label through setChangeTime. The confirm view formats
 * both pairs the same way, passes them to the registered listener, then dismisses the popup.
 */
package com.pelnemex.manage.org.shopstore.merchant

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime

/**
 * 选择时间
 */
class MyTimeSelectPopWind : PopupWindow {

    /**
     * These two views act as tab switches and also show the formatted start and end times as their
     * text.
     */
    var tm_pop_my_time_select_button1: TextView? = null
    var tm_pop_my_time_select_button2: TextView? = null


    /**
     * Receives the start and end strings on confirm. When it is null, confirming only dismisses
     * the popup.
     */
    var _MyTimeSelectPopWindListener: MyTimeSelectPopWindListener? = null

    /**
     * Wheels 1 and 2 hold the start hour and minute. Wheels 3 and 4 hold the end hour and minute.
     */
    var _WheelView1: WheelView? = null
    var _WheelView2: WheelView? = null
    var _WheelView3: WheelView? = null
    var _WheelView4: WheelView? = null


    var tm_pop_my_time_select_off2: LinearLayout? = null
    var tm_pop_my_time_select_off: LinearLayout? = null


    /**
     * Holds the selected wheel items as decimal strings and is parsed with toInt on every label
     * update and on confirm. It starts at "0", so an untouched pair formats as setChangeTime(0,
     * 0).
     */
    var time1: String? = "0"
    var time2: String? ="0"
    var time3: String? ="0"
    var time4: String? ="0"

    /**
     * items1 is filled with 0–23 for the hours and items2 with 0–59 for the minutes. The same list
     * objects go to both hour wheels and to both minute wheels.
     */
    internal var items1: MutableList<String>? = ArrayList()
    internal var items2: MutableList<String>? = ArrayList()

    var context: Context? = null

    var commomUtil: CommomUtil? = null

    constructor(context: Context) : super(context) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        init()
    }

    /**
     * initUI runs first, so the setOutsideTouchable(true) below replaces the false value that
     * initUI sets.
     */
    private fun init() {

        initUI()

        this.setBackgroundDrawable(BitmapDrawable())

        this.setFocusable(true)
        this.setOutsideTouchable(true)
    }

    private fun initUI() {
        // The layout is inflated without a parent; the explicit width and height set below decide
        // the popup size.
        val mView = View.inflate(context, R.layout.tm_pop_my_time_select, null)

        setContentView(mView)

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setOutsideTouchable(false)
        setFocusable(true)

        tm_pop_my_time_select_button1 = mView.findViewById(R.id.tm_pop_my_time_select_button1)
        tm_pop_my_time_select_button2 = mView.findViewById(R.id.tm_pop_my_time_select_button2)

        _WheelView1 = mView.findViewById(R.id.tm_pop_my_time_select1)
        _WheelView2 = mView.findViewById(R.id.tm_pop_my_time_select2)
        _WheelView3 = mView.findViewById(R.id.tm_pop_my_time_select3)
        _WheelView4 = mView.findViewById(R.id.tm_pop_my_time_select4)

        tm_pop_my_time_select_off2 = mView.findViewById<View>(R.id.tm_pop_my_time_select_off2) as LinearLayout?
        if (tm_pop_my_time_select_off2 != null) {
            tm_pop_my_time_select_off2!!.setOnClickListener { dismiss() }
        }


        tm_pop_my_time_select_off = mView.findViewById<View>(R.id.tm_pop_my_time_select_off2) as LinearLayout?
        if (tm_pop_my_time_select_off != null) {
            tm_pop_my_time_select_off!!.setOnClickListener { dismiss() }
        }


        // The first tab shows the start wheels (1 and 2), hides the end wheels, and swaps the
        // highlighted background and text color onto itself.
        tm_pop_my_time_select_button1 = mView.findViewById<View>(R.id.tm_pop_my_time_select_button1) as TextView?
        if (tm_pop_my_time_select_button1 != null) {
            tm_pop_my_time_select_button1!!.setOnClickListener {
                tm_pop_my_time_select_button1?.setBackgroundResource(R.mipmap.tm_pop_my_time_title_2)
                tm_pop_my_time_select_button1?.setTextColor(context!!.resources.getColor(R.color.text_default95))
                tm_pop_my_time_select_button2?.setBackgroundResource(R.mipmap.tm_pop_my_time_title_1)
                tm_pop_my_time_select_button2?.setTextColor(context!!.resources.getColor(R.color.gray))

                _WheelView1?.visibility = View.VISIBLE
                _WheelView2?.visibility = View.VISIBLE
                _WheelView3?.visibility = View.GONE
                _WheelView4?.visibility = View.GONE
            }
        }


        // Mirrors the first tab: it highlights the end tab and shows only wheels 3 and 4.
        tm_pop_my_time_select_button2 = mView.findViewById<View>(R.id.tm_pop_my_time_select_button2) as TextView?
        if (tm_pop_my_time_select_button2 != null) {
            tm_pop_my_time_select_button2!!.setOnClickListener {
                tm_pop_my_time_select_button1?.setBackgroundResource(R.mipmap.tm_pop_my_time_title_1)
                tm_pop_my_time_select_button1?.setTextColor(context!!.resources.getColor(R.color.gray))
                tm_pop_my_time_select_button2?.setBackgroundResource(R.mipmap.tm_pop_my_time_title_2)
                tm_pop_my_time_select_button2?.setTextColor(context!!.resources.getColor(R.color.text_default95))

                _WheelView1?.visibility = View.GONE
                _WheelView2?.visibility = View.GONE
                _WheelView3?.visibility = View.VISIBLE
                _WheelView4?.visibility = View.VISIBLE
            }
        }


        // The confirm view builds starTime from time1/time2 and endTime from time3/time4. For
        // example, with time1 "9" and time2 "30" it passes setChangeTime(9, 30) as the start.
        val qd = mView?.findViewById<View>(R.id.tm_pop_my_time_select_on) as TextView?
        if (qd != null) {
            qd.setOnClickListener {
                if (_MyTimeSelectPopWindListener != null) {
                    _MyTimeSelectPopWindListener!!._MyTimeSelectPopWindCallbacl(setChangeTime(time1!!.toInt(), time2!!.toInt()), setChangeTime(time3!!.toInt(), time4!!.toInt()))
                }
                dismiss()
            }
        }



        // One pass fills both lists: values below 24 go to items1, giving 24 hour entries, and
        // every value goes to items2, giving 60 minute entries. The lists must be filled before
        // getZHData hands them to the wheels.
        for (i in 0..59) {
            if (i < 24) {
                items1?.add(i.toString())
            }
            items2?.add(i.toString())
        }
        getZHData()
    }

    /**
     * Refreshes the start tab's label from the current start hour and minute.
     */
    fun setTimeView1(){

        tm_pop_my_time_select_button1?.setText(setChangeTime(time1!!.toInt(), time2!!.toInt()))
    }

    /**
     * Refreshes the end tab's label from the current end hour and minute.
     */
    fun setTimeView2(){

        tm_pop_my_time_select_button2?.setText(setChangeTime(time3!!.toInt(), time4!!.toInt()))
    }

    /**
     * The popup is placed at the bottom of the window that holds the given view, with no offset.
     */
    fun show(view: View) {

        showAtLocation(view, Gravity.BOTTOM, 0, 0)


    }


    /**
     * Binds the item lists and attaches one listener to each wheel. Each listener saves the picked
     * item into its time field and refreshes the label of its own pair. For example, picking "14"
     * on wheel 3 sets time3 to "14" and calls setTimeView2.
     */
    fun getZHData() {
        _WheelView1?.setItems(items1)
        _WheelView2?.setItems(items2)
        _WheelView3?.setItems(items1)
        _WheelView4?.setItems(items2)
        _WheelView1?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                time1 = item
                setTimeView1()
            }
        })
        _WheelView2?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                time2 = item
                setTimeView1()
            }
        })

        _WheelView3?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                time3 = item
                setTimeView2()
            }
        })
        _WheelView4?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                time4 = item
                setTimeView2()
            }
        })
    }

    fun setMyTimeSelectPopWindListener(_MyTimeSelectPopWindListener: MyTimeSelectPopWindListener) {
        this._MyTimeSelectPopWindListener = _MyTimeSelectPopWindListener
    }

    /**
     * Implemented by callers to receive the confirmed start and end strings, both produced by
     * setChangeTime.
     */
    interface MyTimeSelectPopWindListener {
        fun _MyTimeSelectPopWindCallbacl(starTime: String, endTime: String)
    }

}
