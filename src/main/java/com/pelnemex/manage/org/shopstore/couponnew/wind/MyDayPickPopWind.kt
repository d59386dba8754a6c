/*
 * Shows a right-anchored, full-height popup where the user either taps one of four preset values
 * or dials a three-digit number on three wheels, then confirms to hand the chosen value as a
 * string to a registered listener. The preset buttons and the wheels write into shared fields:
 * presets set lost_time and clear _is_select, while a wheel selection stores its digit in time1,
 * time2 or time3 and sets _is_select. On confirm, _is_select decides which of the two sources is
 * sent, and the popup closes. Construction inflates the layout and wires every handler, so callers
 * only set the listener and call show.
 */
package com.pelnemex.manage.org.shopstore.couponnew.wind

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil

/**
 * The init block copies the primary-constructor context into the context property, and initUI and
 * its click handlers read only that property.
 */
class MyDayPickPopWind(context: Context) : PopupWindow(context) {
    var context: Context? = null
    //自定义监听器（接口）
    var _MyDayPickPopWindListener: MyDayPickPopWindListener? = null
    //接口回调
    interface MyDayPickPopWindListener {
        /**
         * Receives either the three wheel digits joined in order or one of the preset strings "7",
         * "30", "60" or "90".
         */
        fun _MyDayPickPopWindCallbacl(time: String)
    }

    //弹窗对象
    var _WheelView1: WheelView? = null
    var _WheelView2: WheelView? = null
    var _WheelView3: WheelView? = null
    //关闭按钮
    var tm_my_day_pick_view_layout_off: TextView? = null
    //修改时间区域按钮
    var tm_my_time_piak_view_layout_all: LinearLayout? = null
    //滑动栏目
    var tm_my_day_pick_view_layout_day1: TextView? = null
    var tm_my_day_pick_view_layout_day2: TextView? = null
    var tm_my_day_pick_view_layout_day3: TextView? = null
    var tm_my_day_pick_view_layout_day4: TextView? = null
    //滑动时间值
    var arrayList: java.util.ArrayList<String> = java.util.ArrayList(listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"))
    /**
     * Each holds one wheel's digit as text and starts at "0", so a wheel that was never turned
     * adds "0" to the joined result.
     */
    var time1: String? = "0"
    var time2: String? = "0"
    var time3: String? = "0"
    /**
     * Matches the first preset button, so confirming without touching anything sends "7".
     */
    var lost_time: String? = "7"
    /**
     * Becomes true when a wheel reports a selection after its first callback, and false after any
     * preset tap, so the later of the two actions wins on confirm.
     */
    var _is_select: Boolean? = false
    /**
     * Each wheel has its own flag. The first onSelected call from a wheel only flips that flag, so
     * it neither stores a digit nor switches to wheel mode.
     */
    var time1_first:Boolean? = true
    var time2_first:Boolean? = true
    var time3_first:Boolean? = true
    var commomUtil : CommomUtil? = null

    private fun init() {
        initUI()
        //这个是为了点击 “返回Back” 也能返回
        this.setBackgroundDrawable( BitmapDrawable() )
        // These run after initUI, so isOutsideTouchable ends up true even though initUI sets it
        // false.
        this.isFocusable = true
        this.isOutsideTouchable = true
    }

    init {
        // Must be assigned before init(), because initUI inflates the layout with this property
        // and the click handlers read colors through it.
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    /**
     * With Gravity.RIGHT and zero offsets, the popup sits at the right edge of the window holding
     * the given view, and initUI makes it MATCH_PARENT tall.
     */
    fun show(view: View) {
        showAtLocation(view, Gravity.RIGHT, 0, 0)
    }

    /**
     * Binds the layout's views and wires the close, preset and confirm handlers, then fills the
     * wheels through getZHData.
     */
    private fun initUI() {
        var view:View =  View.inflate(this.context, R.layout.tm_my_day_pick_view_layout, null)
        this.contentView = view
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isOutsideTouchable = false
        this.isFocusable = true

        //获取弹窗滑动值对象
        _WheelView1 = view.findViewById(R.id.tm_my_day_pick_view_layout_wheelview_1)
        _WheelView2 = view.findViewById(R.id.tm_my_day_pick_view_layout_wheelview_2)
        _WheelView3 = view.findViewById(R.id.tm_my_day_pick_view_layout_wheelview_3)
        //关闭按钮1
        tm_my_day_pick_view_layout_off = view.findViewById(R.id.tm_my_day_pick_view_layout_off)
        tm_my_day_pick_view_layout_off?.setOnClickListener {
            dismiss()
        }
        //        关闭按钮2
        tm_my_time_piak_view_layout_all = view.findViewById(R.id.tm_my_time_piak_view_layout_all)
        // Tapping this area dismisses the popup without calling the listener, the same as the
        // close button.
        tm_my_time_piak_view_layout_all?.setOnClickListener {
            dismiss()
        }
        //滑动栏目菜单设置
        tm_my_day_pick_view_layout_day1 = view.findViewById(R.id.tm_my_day_pick_view_layout_day1)
        tm_my_day_pick_view_layout_day2 = view.findViewById(R.id.tm_my_day_pick_view_layout_day2)
        tm_my_day_pick_view_layout_day3 = view.findViewById(R.id.tm_my_day_pick_view_layout_day3)
        tm_my_day_pick_view_layout_day4 = view.findViewById(R.id.tm_my_day_pick_view_layout_day4)
        // Each preset handler sets its value and clears wheel mode. It gives its own button the
        // selected background and white text and gives the other three the plain background and
        // dark text, so exactly one preset looks active after any tap.
        tm_my_day_pick_view_layout_day1?.setOnClickListener {
            lost_time = "7"
            _is_select = false
            tm_my_day_pick_view_layout_day1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_day_pick_view_layout_day1?.setTextColor(context?.resources?.getColor(R.color.white)!!)
            tm_my_day_pick_view_layout_day2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day2?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day3?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day3?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day4?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day4?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
        }
        tm_my_day_pick_view_layout_day2?.setOnClickListener {
            lost_time = "30"
            _is_select = false
            tm_my_day_pick_view_layout_day2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_day_pick_view_layout_day2?.setTextColor(context?.resources?.getColor(R.color.white)!!)
            tm_my_day_pick_view_layout_day1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day1?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day3?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day3?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day4?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day4?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
        }
        tm_my_day_pick_view_layout_day3?.setOnClickListener {
            lost_time = "60"
            _is_select = false
            tm_my_day_pick_view_layout_day3?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_day_pick_view_layout_day3?.setTextColor(context?.resources?.getColor(R.color.white)!!)
            tm_my_day_pick_view_layout_day2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day2?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day1?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day4?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day4?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
        }
        tm_my_day_pick_view_layout_day4?.setOnClickListener {
            lost_time = "90"
            _is_select = false
            tm_my_day_pick_view_layout_day4?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg)
            tm_my_day_pick_view_layout_day4?.setTextColor(context?.resources?.getColor(R.color.white)!!)
            tm_my_day_pick_view_layout_day2?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day2?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day3?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day3?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
            tm_my_day_pick_view_layout_day1?.setBackgroundResource(R.drawable.round_button_my_time_pick_button_bg2)
            tm_my_day_pick_view_layout_day1?.setTextColor(context?.resources?.getColor(R.color.invite_edit_content_black)!!)
        }
        //点击确定按钮
        view.findViewById<TextView>(R.id.tm_my_day_pick_view_layout_on)?.setOnClickListener {
            // For example, wheels set to 0, 4 and 5 send "045" with the leading zero kept, while
            // tapping the 30 preset after that sends "30".
            if(_is_select!!){
                // If no listener has been set, nothing is delivered, but the popup still closes.
                _MyDayPickPopWindListener?._MyDayPickPopWindCallbacl(time1 + time2 + time3)
            }
            else{
                _MyDayPickPopWindListener?._MyDayPickPopWindCallbacl(lost_time.toString())
            }
            this.dismiss()
        }

        getZHData()
    }

    /**
     * All three wheels receive the same ten-item list of the digits "0" to "9", and each listener
     * updates only its own digit and first-call flag.
     */
    fun getZHData() {
        //添加文字
        _WheelView1?.setItems(arrayList)
        _WheelView2?.setItems(arrayList)
        _WheelView3?.setItems(arrayList)
        //添加监听
        _WheelView1?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {

            override fun onSelected(selectedIndex: Int, item: String) {
                if(time1_first!!){
                    time1_first = false
                }
                else{
                    time1 = item
                    _is_select = true
                }
            }

        })
        _WheelView2?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if(time2_first!!){
                    time2_first = false
                }
                else{
                    time2 = item
                    _is_select = true
                }
            }

        })
        _WheelView3?.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                if(time3_first!!){
                    time3_first = false
                }
                else{
                    time3 = item
                    _is_select = true
                }
            }

        })
    }

    /**
     * 暴露监听
     * @param _MyDayPickPopWindListener
     */
    fun setMyDayPickPopWindListener(_MyDayPickPopWindListener: MyDayPickPopWindListener) {
        // Replaces any earlier listener, and only the one set at confirm time receives the value.
        this._MyDayPickPopWindListener = _MyDayPickPopWindListener
    }
}
