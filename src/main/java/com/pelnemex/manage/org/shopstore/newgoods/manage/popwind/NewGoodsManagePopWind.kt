/*
 * Shows a full-size popup that lists the chosen goods and offers two bottom buttons, then reports
 * which one was picked. The data constructor stores the list, store id and status, and init then
 * builds the list, the summary text and the click handlers. The screen calls setDataChange to
 * refresh the list, and the popup closes itself once the list becomes empty. The bottom buttons
 * only set istrue. Tapping ok passes istrue to the listener, so setNewGoodsManagePopWindListener
 * has to be called before the user confirms.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.popwind

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageListAdapter
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel.ThisListModel

/**
 * 管理弹框
 */
class NewGoodsManagePopWind : PopupWindow, View.OnClickListener {

    /**
     * Receives the confirmed choice. The value is true when the first button was the last one
     * tapped, or when neither was tapped, and false for the second button.
     */
    interface NewGoodsManagePopWindListener {
        fun NewGoodsManagePopWindListenerCallBack(istrue: Boolean)
    }

    var context: Context? = null
    var commomUtil: CommomUtil? = null
    /**
     * Goods shown in the list. Their count also fills the summary text, and setDataChange replaces
     * them.
     */
    var _listData: ArrayList<ThisListModel>? = null
    var _storeId: String?=null
    var _status: String?=null

    var tm_pop_newgoods_manage_wind_layout_view: View?=null
    var tm_pop_newgoods_manage_wind_layout_list_pop: RecyclerView?=null
    var adapter2: NewGoodsManageListAdapter?=null
    var tm_new_goods_manage_bottom_layout_text_pop: TextView?=null
    var tm_new_goods_manage_bottom_layout_button1_pop: TextView?=null
    var tm_new_goods_manage_bottom_layout_button2_pop: TextView?=null
    var tm_new_goods_manage_bottom_layout_ok_pop: View?=null

    var _NewGoodsManagePopWindListener: NewGoodsManagePopWindListener? = null

    /**
     * Tracks the selected bottom button. It starts as true, so confirming without tapping either
     * button reports true.
     */
    var istrue:Boolean?=true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        init()
    }

    /**
     * Sets commomUtil, the list, the store id and the status before init, because initUI reads
     * every one of them.
     */
    constructor(context: Context, _list: ArrayList<ThisListModel>, storeId:String,  _status:String) : super(context) {
        this.context = context
        this.commomUtil = CommomUtil.getIns(context)
        this._listData = _list
        this._storeId = storeId
        this._status = _status
        init()

    }

    /**
     * With a background drawable set and isOutsideTouchable true, a touch outside the window
     * dismisses the popup.
     */
    private fun init() {
        initUI()
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initUI() {
        val view = View.inflate(context, R.layout.tm_pop_newgoods_manage_wind_layout, null)
        contentView = view

        val screenWidth = commomUtil!!.screenWidth
        // The window fills its parent. A tap on tm_pop_newgoods_manage_wind_layout_view dismisses
        // it, as handled in onClick.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        tm_pop_newgoods_manage_wind_layout_view= view.findViewById(R.id.tm_pop_newgoods_manage_wind_layout_view)
        tm_pop_newgoods_manage_wind_layout_list_pop= view.findViewById(R.id.tm_pop_newgoods_manage_wind_layout_list_pop)
        tm_new_goods_manage_bottom_layout_text_pop= view.findViewById(R.id.tm_new_goods_manage_bottom_layout_text_pop)
        tm_new_goods_manage_bottom_layout_button1_pop= view.findViewById(R.id.tm_new_goods_manage_bottom_layout_button1_pop)
        tm_new_goods_manage_bottom_layout_button2_pop= view.findViewById(R.id.tm_new_goods_manage_bottom_layout_button2_pop)
        tm_new_goods_manage_bottom_layout_ok_pop= view.findViewById(R.id.tm_new_goods_manage_bottom_layout_ok_pop)

        // Only status "3" (已下架) labels the first button 上架, as the screen's bar does; any other
        // value, including null, labels it 下架.
        if (_status == "3") {
            tm_new_goods_manage_bottom_layout_button1_pop?.setText("上架")
        }else{
            tm_new_goods_manage_bottom_layout_button1_pop?.setText("下架")
        }

        // With three goods the text reads 您已选择3样需要编辑的商品. If _listData is null, the string
        // concatenation inserts "null".
        tm_new_goods_manage_bottom_layout_text_pop!!.setText("您已选择"+_listData?.size+"样需要编辑的商品")

        commomUtil?.setRecyclerView(tm_pop_newgoods_manage_wind_layout_list_pop,1)
        // The context is cast to NewGoodsManageActivity to become the adapter's listener. Any
        // other kind of context throws ClassCastException here, and _listData and _storeId must
        // also be non-null at this point.
        adapter2 = NewGoodsManageListAdapter(context!!, _listData!!, 0, 1, _storeId!!,"1")
        if (adapter2 != null) {
            adapter2!!.setNewGoodsManageListAdapterListener(context as NewGoodsManageActivity)
        }
        tm_pop_newgoods_manage_wind_layout_list_pop?.setAdapter(adapter2)

        tm_pop_newgoods_manage_wind_layout_view?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_button1_pop?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_button2_pop?.setOnClickListener(this)
        tm_new_goods_manage_bottom_layout_ok_pop?.setOnClickListener(this)
    }

    /**
     * A non-empty list replaces the adapter contents and the count text. An empty list closes the
     * popup instead.
     */
    fun setDataChange(_li: ArrayList<ThisListModel>) {
        if (CcStringUtil.checkListNotEmpty(_li)) {
            _listData=_li
            adapter2?.replaceAll(_li)
            adapter2?.notifyDataSetHasChanged()
            tm_new_goods_manage_bottom_layout_text_pop!!.setText("您已选择"+_listData?.size+"样需要编辑的商品")
        }else{
            dismiss()
        }
    }

    /**
     * Gravity 0 means no gravity, so the 0,0 offsets place the window at the top-left of the
     * window that holds the given view.
     */
    fun show(view: View) {
        showAtLocation(view, 0, 0, 0) // 第一个参数指定PopupWindow的父View，后两个参数是相对于父View的x和y坐标
    }

    override fun onClick(v: View?) {
        when (v) {
            tm_pop_newgoods_manage_wind_layout_view -> {
                this.dismiss()
            }
            // Swaps the two buttons' backgrounds and text colours so the tapped one looks
            // selected, then records the choice. Nothing is sent until ok is tapped.
            tm_new_goods_manage_bottom_layout_button1_pop -> {
                tm_new_goods_manage_bottom_layout_button1_pop?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_ok)
                tm_new_goods_manage_bottom_layout_button2_pop?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_del)
                tm_new_goods_manage_bottom_layout_button1_pop?.setTextColor(context!!.resources.getColor(R.color.white))
                tm_new_goods_manage_bottom_layout_button2_pop?.setTextColor(context!!.resources.getColor(R.color.text_default67))
                istrue=true
            }
            tm_new_goods_manage_bottom_layout_button2_pop -> {
                tm_new_goods_manage_bottom_layout_button1_pop?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_del)
                tm_new_goods_manage_bottom_layout_button2_pop?.setBackgroundResource(R.mipmap.tm_new_goods_manage_layout_button_ok)
                tm_new_goods_manage_bottom_layout_button1_pop?.setTextColor(context!!.resources.getColor(R.color.text_default67))
                tm_new_goods_manage_bottom_layout_button2_pop?.setTextColor(context!!.resources.getColor(R.color.white))
                istrue=false
            }
            // Only reports the choice and leaves the popup open, so closing it is up to the
            // listener. If no listener has been set, the tap does nothing.
            tm_new_goods_manage_bottom_layout_ok_pop -> {
                if (istrue!!){
                    _NewGoodsManagePopWindListener?.NewGoodsManagePopWindListenerCallBack(true)
                }else{
                    _NewGoodsManagePopWindListener?.NewGoodsManagePopWindListenerCallBack(false)
                }
            }
        }
    }

    /**
     * Must be called before the user taps ok, or the confirmation is lost.
     */
    fun setNewGoodsManagePopWindListener( _listener: NewGoodsManagePopWindListener) {
        this._NewGoodsManagePopWindListener = _listener
    }

}
