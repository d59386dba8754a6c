/*
 * A full-screen dropdown PopupWindow that lists the four sort keys for MakeHistoryLookActivity.
 * Building it inflates the layout, fills _list in getZHData and binds a MakeHistoryLookPopAdapter.
 * The adapter's listener is the host context, so a tap on an entry reaches the activity's
 * callback, which dismisses the popup and reloads. Tapping the background layout or outside the
 * window also dismisses it.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil

/**
 *  下拉菜单
 */

@SuppressLint("InflateParams")
class MakeHistoryLookPop: PopupWindow {

    var _adapter : MakeHistoryLookPopAdapter? = null
    var _list : ArrayList<String>? = null
    var tm_popwindow_list : RecyclerView? = null
    var context: Context? = null
    var commomUtil : CommomUtil? = null

    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int):super(context, attrs, defStyle) {
        this.context = context
        init()
    }

    constructor(context: Context):super(context){
        this.context = context
        // Set before init, because initUI dereferences commomUtil while the popup is being built.
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init() {
        initUI()
        // A non-null background, together with being outside-touchable, lets touches outside the
        // window dismiss it.
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initUI() {
        val view = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        contentView = view
        tm_popwindow_list = view.findViewById(R.id.tm_popwindow_list2) as RecyclerView
        val width = commomUtil!!.screenWidth
        // Both dimensions match the parent, so the background layout fills the space under the
        // anchor, and its click listener acts as a tap-to-close area.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT

        view.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2).setOnClickListener { dismiss() }
        _list = arrayListOf()
        getZHData()
    }

    fun show(view: View) {
        // The activity passes its search layout, so the menu opens directly beneath it.
        showAsDropDown(view)
    }

    /**
     * Appends in the display order timeDesc, timeAsc, numDesc, numAsc; initUI calls it once on a
     * new list, so it holds exactly four entries.
     */
    fun getZHData(){
        if(_list != null)
            _list!!.add("timeDesc")
        if(_list != null)
            _list!!.add("timeAsc")
        if(_list != null)
            _list!!.add("numDesc")
        if(_list != null)
            _list!!.add("numAsc")

        if(CcStringUtil.checkListNotEmpty(_list)){
            _adapter = MakeHistoryLookPopAdapter(context!!,_list!!)
            // The host context must be a MakeHistoryLookActivity, or this cast throws.
            _adapter?.setMakeHistoryLookPopListener(context as MakeHistoryLookActivity)
            commomUtil?.setRecyclerView(tm_popwindow_list!!,1)
            tm_popwindow_list!!.adapter = _adapter
        }
    }
}
