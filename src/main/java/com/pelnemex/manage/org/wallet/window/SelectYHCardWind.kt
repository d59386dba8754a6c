/*
 * Shows a full-screen bottom popup listing the user's bank cards, loaded from the wallet login
 * endpoint. Each constructor runs init, which inflates the layout, wires the close controls and
 * starts the request at once. When the response arrives, its card list is copied, an add-card row
 * is appended, and setListData binds a fresh adapter. The selection listener must be set before
 * that response is handled, because setListData dereferences it with !!.
 */
package com.pelnemex.manage.org.wallet.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.adapter.SelectYHCardAdapter
import com.pelnemex.manage.org.wallet.model.WalletModel

class SelectYHCardWind : PopupWindow {

    /*上下文*/
    var context: Context? = null

    /*通用工具*/
    var commomUtil: CommomUtil? = null

    /*标题*/
    var tm_dialog_select_yh_card_title_bg: View? = null

    var tm_dialog_select_yh_card_title_close: ImageView? = null

    var _WalletModel: WalletModel? = null

    /*列表数据*/
    var items: java.util.ArrayList<WalletModel.BankCardListModel>? = null

    var tm_dialog_select_yh_card_list: RecyclerView? = null

    var _SelectYHCardAdapterLinster: SelectYHCardAdapter.SelectYHCardAdapterLinster? = null

    fun show(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    constructor(context: Context) : super(context) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        init()
    }

    private fun init() {
        initUI()

        // With focusable and isOutsideTouchable, a background drawable lets a touch outside the
        // content or a back press dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())
        setFocusable(true)
        isOutsideTouchable = true
    }

    fun initUI() {

        var contentView: View =
            View.inflate(context, R.layout.tm_dialog_select_yh_card_popwind, null)
        setContentView(contentView)

        /*获取宽度*/
        val width: Int = commomUtil!!.screenWidth
        // Both dimensions fill the parent, so the popup covers the screen and the title background
        // acts as a tap-to-dismiss area.
        this@SelectYHCardWind.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        this@SelectYHCardWind.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        tm_dialog_select_yh_card_list = contentView!!.findViewById<RecyclerView>(R.id.tm_dialog_select_yh_card_list)
        tm_dialog_select_yh_card_title_bg = contentView?.findViewById<View>(R.id.tm_dialog_select_yh_card_title_bg)
        tm_dialog_select_yh_card_title_bg?.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        tm_dialog_select_yh_card_title_close = contentView?.findViewById<ImageView>(R.id.tm_dialog_select_yh_card_title_close)
        tm_dialog_select_yh_card_title_close?.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        getWalletCard()
    }

    /*获取钱包信息*/
    fun getWalletCard() {

        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8090) + "wallet/loginWallet")
            .setParams(
                "userId",
                commomUtil?.getUserInfoForPaper()!!.id
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(WalletModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The cast relies on setClass(WalletModel) and Mode.Object making the handler
                    // deliver a parsed WalletModel in msg.obj.
                    _WalletModel = msg.obj as WalletModel

                    // A null or empty card list still shows the add-card row.
                    if (CcStringUtil.checkListNotEmpty(_WalletModel?.bankCardList)) {
                        // The list is cloned, a shallow ArrayList copy, so appending the add-card
                        // row below leaves _WalletModel.bankCardList unchanged.
                        items = _WalletModel?.bankCardList!!.clone() as java.util.ArrayList<WalletModel.BankCardListModel>?
                    } else {
                        items = java.util.ArrayList<WalletModel.BankCardListModel>()
                    }

                    // The add-card entry always goes last with id "0". For example, two returned
                    // cards give three rows, and an empty list gives one row.
                    items?.add(WalletModel.BankCardListModel("0", "添加银行卡付款"))

                    setListData()
                }

                // On an error or an empty response, setListData is never called, so the list stays
                // unbound.
                override fun hasError() {}

                override fun hasNoData() {}
            })
    }

    /**
     * Call this right after construction: the request starts in the constructor, and its callback
     * needs a non-null listener.
     */
    fun setSelectYHCardAdapterLinster(_SelectYHCardAdapterLinster: SelectYHCardAdapter.SelectYHCardAdapterLinster) {
        this._SelectYHCardAdapterLinster = _SelectYHCardAdapterLinster
    }

    fun setListData() {

        // Each call sets the layout manager again and replaces the adapter rather than updating
        // the old one.
        commomUtil!!.setRecyclerView(tm_dialog_select_yh_card_list, RecyclerView.VERTICAL)

        // Here items is non-null, because dealMessage assigns it before calling this method.
        var adapter: SelectYHCardAdapter = SelectYHCardAdapter(context!!, items!!)

        adapter.setSelectYHCardAdapterLinster(_SelectYHCardAdapterLinster!!)

        tm_dialog_select_yh_card_list?.setAdapter(adapter)
    }

}
