/*
 * A full-screen filter popup that shows two three-column grids from a NearbySelectModel: its
 * goodsTypeList and its activeList. getSXData builds the grids from whatever model is current. It
 * runs once during construction and again after refreshData loads a new model. The first button
 * triggers that reload and then notifies the listener with 0. The second button only notifies it
 * with 1. Taps on grid items go to the adapters' listeners, which are wired to the hosting
 * context, so that context must be a NearbyListActivity.
 */
package com.pelnemex.manage.org.shopstore.nearby

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListSelectAdapter1
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListSelectAdapter2
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbySelectModel

/***
 * 查询页面
 */
class PopSelectNearListPop : PopupWindow {

    var context: Context? = null
    var commomUtil: CommomUtil? = null
    var tm_popwindow_list: RecyclerView? = null
    var tm_popwindow_list2: RecyclerView? = null
    var tm_popwindow_list_button1: TextView? = null
    var tm_popwindow_list_button2: TextView? = null
    var _adapter: NearbyListSelectAdapter1? = null
    var _adapter2: NearbyListSelectAdapter2? = null

    var _listModel: NearbySelectModel? = null

    /**
     * The attribute-based constructors leave _listModel null, so no grid is filled until
     * refreshData succeeds.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(
            context: Context,
            _select_list: NearbySelectModel) : super(context) {

        // _listModel must be assigned before init(), because init() reaches getSXData, which reads
        // it to fill the grids at once.
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        this._listModel = _select_list
        init()
    }

    private fun init() {
        initUI()
        // The empty drawable background is set together with the flags below, which let the popup
        // take focus and be closed by a touch outside it.
        setBackgroundDrawable(BitmapDrawable())
        //可聚焦
        isFocusable = true
        //点击外部取消
        isOutsideTouchable = true
    }

    /**
     * 加载UI布局
     */
    private fun initUI() {
        val view = View.inflate(this.context, R.layout.tm_popwindow_layout, null)
        this.contentView = view
        //弹出窗体点击事件
        var tm_popwindow_list_bg = view.findViewById<LinearLayout>(R.id.tm_popwindow_list_bg)
        // The layout's background area closes the popup when tapped, giving a way out besides the
        // buttons.
        tm_popwindow_list_bg.setOnClickListener {
            this.dismiss()
        }

        tm_popwindow_list_button1 = view.findViewById(R.id.tm_popwindow_list_button1)
        tm_popwindow_list_button1?.setOnClickListener {
            refreshData()
        }

        tm_popwindow_list_button2 = view.findViewById(R.id.tm_popwindow_list_button2)
        tm_popwindow_list_button2?.setOnClickListener {
            //点击查询按钮
            if (_PopNearListDialogCZorQDListener != null) {
                // Type 1 means the query button was tapped; no data is reloaded on this path.
                _PopNearListDialogCZorQDListener!!._PopNearListDialogCZorQDCallbacl(1)
            }
        }

        tm_popwindow_list = view.findViewById(R.id.tm_popwindow_list)
        tm_popwindow_list2 = view.findViewById(R.id.tm_popwindow_list2)

        val height = commomUtil!!.screenWidth
        //设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.FILL_PARENT
        //设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.FILL_PARENT

        getSXData()
    }

    //显示弹框
    fun show(view: View) {
        // The popup is placed directly below the given anchor view.
        this.showAsDropDown(view)
    }

    // 获取数据
    fun getSXData() {
        //加载列表
        if (CcStringUtil.checkListNotEmpty(_listModel?.goodsTypeList)) {
            _adapter = NearbyListSelectAdapter1(this.context!!, _listModel?.goodsTypeList!!)
            // The cast throws ClassCastException unless the popup was created with a
            // NearbyListActivity context.
            _adapter?.setPopNearListDialogListener2(this.context as NearbyListActivity)
            tm_popwindow_list?.layoutManager = GridLayoutManager(this.context, 3)
            tm_popwindow_list!!.adapter = _adapter
        }
        if (CcStringUtil.checkListNotEmpty(_listModel?.activeList)) {
            _adapter2 = NearbyListSelectAdapter2(this.context!!, _listModel?.activeList!!)
            _adapter2?.setPopNearListDialogListener3(this.context as NearbyListActivity)
            tm_popwindow_list2?.layoutManager = GridLayoutManager(this.context, 3)
            tm_popwindow_list2!!.adapter = _adapter2
        }
    }


    /**
     * While this is null, button taps and refreshes notify no one.
     */
    var _PopNearListDialogCZorQDListener: PopNearListDialogCZorQDListener? = null

    interface PopNearListDialogCZorQDListener {
        /**
         * Receives 0 after a refresh has loaded new data, and 1 when the query button is tapped.
         */
        fun _PopNearListDialogCZorQDCallbacl(type: Int)
    }

    fun setPopNearListDialogCZorQDListener(_PopNearListDialogCZorQDListener: PopNearListDialogCZorQDListener) {
        this._PopNearListDialogCZorQDListener = _PopNearListDialogCZorQDListener
    }

    /**
     * Posts the current user's id and expects the response to be parsed as a single
     * NearbySelectModel.
     */
    fun refreshData() {

        // store/getscreentype
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/getscreentype")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(NearbySelectModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {

                        // The new model replaces the old one before the grids are rebuilt.
                        _listModel = msg.obj as NearbySelectModel

                        if (_PopNearListDialogCZorQDListener != null) {
                            // The listener is notified before getSXData runs, so it sees the new
                            // model but the old grid adapters.
                            _PopNearListDialogCZorQDListener!!._PopNearListDialogCZorQDCallbacl(0)
                        }

                        getSXData()
                    }

                    // When there is no data or an error, nothing happens, so the previous model
                    // and grids stay on screen.
                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })

    }


}
