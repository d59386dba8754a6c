/*
 * Shows a full-screen popup listing six sort options for discounted goods and passes the tapped
 * option to the hosting activity. Each constructor stores the context, gets the shared CommomUtil
 * and runs init. Init inflates the layout, fills the list and binds the adapter, then sets the
 * background, focus and dismissal on outside touches. The context must be a
 * DiscountChangeSelectActivity3, since it is cast to the adapter's listener type. Show anchors the
 * popup below a given view.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListAdapter

/**
 * 选择折扣商品排序
 */
class DiscountChangeSelectPop : PopupWindow {
    var context: Context? = null
    var tm_popwindow_list: RecyclerView? = null
    var _list: ArrayList<DiscountChangeSelectPopModel>? = null
    var commomUtil:CommomUtil? = null
    var _adapter:NearbyListAdapter? = null

    public constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs){
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }
    public constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle){
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }
    public constructor(context: Context) : super(context){
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init(){
        initUI()
        // A non-null background drawable lets outside touches and the back key dismiss the popup
        // on older platform versions.
        setBackgroundDrawable(BitmapDrawable())
        setFocusable(true)
        setOutsideTouchable(true)
    }

    private fun initUI() {
        val root = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        contentView = root
        tm_popwindow_list = root.findViewById<RecyclerView>(R.id.tm_popwindow_list2)
        var sWidth = commomUtil!!.screenWidth
        // With both sizes set to match parent, the popup fills the space below the anchor, so the
        // background layout acts as a tap-to-close area around the list.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Tapping the background layout closes the popup without reporting any option.
        root.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2).setOnClickListener {
            dismiss()
        }

        // The list must exist before getZHData runs, because getZHData appends to it. Calling
        // getZHData again adds the six options a second time.
        _list = ArrayList<DiscountChangeSelectPopModel>()
        getZHData()

    }

    fun show(view: View){
        showAsDropDown(view)
    }



    fun getZHData() {


        // Each entry pairs a display label with the orderby key returned on selection, for example
        // stockDesc for stock from high to low.
        _list?.add(DiscountChangeSelectPopModel("库存由高到低","stockDesc"))
        _list?.add(DiscountChangeSelectPopModel("库存由低到高","stockAsc"))
        _list?.add(DiscountChangeSelectPopModel("销量由高到低","salesVolumeDesc"))
        _list?.add(DiscountChangeSelectPopModel("销量由低到高","salesVolumeAsc"))
        _list?.add(DiscountChangeSelectPopModel("生产日期由远及近","sdAsc"))
        _list?.add(DiscountChangeSelectPopModel("生产日期由近及远","sdDesc"))

        CommomUtil.getIns().setRecyclerView(tm_popwindow_list,1)
        var _adapter = DiscountChangeSelectPopAdapter(context!!,_list!!)
        // This throws ClassCastException unless the popup was built with a
        // DiscountChangeSelectActivity3 context; that activity receives each tapped option.
        _adapter!!.setDiscountChangeSelectPopListener(context as DiscountChangeSelectActivity3)
        tm_popwindow_list?.adapter = _adapter

    }



}
