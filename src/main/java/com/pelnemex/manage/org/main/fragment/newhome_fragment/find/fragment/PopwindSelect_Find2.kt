/*
 * A full-window popup listing PopWindModel items in a vertical RecyclerView, shown below an anchor
 * view. Each constructor stores the list and CommomUtil before init(), which inflates the layout
 * and builds the adapter through setView(). refreshData() swaps the list and rebuilds the adapter.
 * The context must be a FindMainActivity whose _fragment2 implements the adapter's listener.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel

import java.util.ArrayList

class PopwindSelect_Find2 : PopupWindow {
    var context: Context? = null
    var _list: ArrayList<PopWindModel>? = null

    var _adapter: PopWindSelectAdapter_Find2? = null

    var tm_popwindow_list: RecyclerView? = null
    var commomUtil: CommomUtil? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        _list = ArrayList()
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.context = context
        _list = ArrayList()
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    /**
     * Every constructor sets _list (empty for the attribute-set ones) and commomUtil before
     * init(), which it must do because initUI reads commomUtil and setView reads _list.
     */
    constructor(context: Context, list: ArrayList<PopWindModel>) : super(context) {
        this.context = context
        _list = list
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init() {
        initUI()
        // With a background drawable set and outside touches enabled, a touch outside the popup
        // closes it.
        setBackgroundDrawable(BitmapDrawable())
        //设置可以获取集点
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * 刷新数据
     */
    fun refreshData(_list: ArrayList<PopWindModel>) {
        this._list = _list
        setView()
        _adapter?.notifyDataSetHasChanged()
    }

    /**
     * 描述：初始化控件
     */
    private fun initUI() {
        val view: View = View.inflate(context, R.layout.tm_popwindow_layout2, null)
        contentView = view
        tm_popwindow_list = view.findViewById(R.id.tm_popwindow_list2)
        val screenWidth = commomUtil!!.screenWidth
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window instead of sizing
        // itself to the list.
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // Tapping the background layout around the list is the in-popup way to dismiss it.
        view.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
        setView()
    }

    /**
     * Anchors the popup's top-left corner at the anchor view's bottom-left corner.
     */
    fun show(view: View) {
        showAsDropDown(view)
    }

    /**
     * Every call builds a fresh adapter over the current _list and attaches it to the
     * RecyclerView. It throws if the context is not a FindMainActivity, or if _list or the
     * activity's _fragment2 is null.
     */
    fun setView() {
        commomUtil?.setRecyclerView(
            tm_popwindow_list,
            LinearLayout.VERTICAL
        )
        _adapter = PopWindSelectAdapter_Find2(context as FindMainActivity, _list!!)
        if (_adapter != null) _adapter?.setPopWindSelectAdapter_Find2Listener(
            (context as FindMainActivity)._fragment2!! as PopWindSelectAdapter_Find2.PopWindSelectAdapter_Find2Listener
        )
        if (tm_popwindow_list != null) tm_popwindow_list?.setAdapter(_adapter)
    }
}
