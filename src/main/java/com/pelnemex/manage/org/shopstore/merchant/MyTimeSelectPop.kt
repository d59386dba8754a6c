/*
 * A popup window that inflates a time-selection layout and fills two string lists with hour and
 * minute labels for it. Each constructor stores the context and then calls init(), which first
 * builds the content and the labels, then sets the background, focus and outside-touch behaviour.
 * show() places the popup at the bottom of the anchor view's window.
 */
package com.pelnemex.manage.org.shopstore.merchant

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil

class MyTimeSelectPop : PopupWindow {

    var _WheelView1: WheelView? = null
    var _WheelView2: WheelView? = null
    var _WheelView3: WheelView? = null
    var _WheelView4: WheelView? = null

    internal var items1: MutableList<String>? = ArrayList()
    internal var items2: MutableList<String>? = ArrayList()
    var context: Context? = null
    var commomUtil: CommomUtil? = null

    /**
     * The context must already be stored, because initUI() inflates the layout with it.
     */
    private fun init() {
        initUI()
        // A background together with isOutsideTouchable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initUI() {
        contentView = View.inflate(context, R.layout.tm_pop_my_time_select, null)
        //items1 gets 0..23, items2 gets 0..59
        for (i in 0..59) {
            // One loop fills both lists: the guard stops the hour list at 24 entries while the
            // minute list gets all 60.
            if (i < 24) {
                // Labels are unpadded integers, so 5 becomes "5", not "05".
                items1?.add("$i")
            }
            items2?.add("$i")
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        init()
    }

    constructor(context: Context) : super(context) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    fun show(view: View) {
        // The view only supplies the window; zero offsets pin the popup to that window's bottom
        // edge.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
