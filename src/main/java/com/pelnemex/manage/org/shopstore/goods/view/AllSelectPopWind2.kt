/*
 * Shows a full-screen popup at the bottom of the screen for picking several goods and applying one
 * bulk action to them: delete, take off shelf, or put on shelf. The caller's GoodsAllModel list is
 * shown through GoodsSecondSelectAdapter. Selection toggles arrive at
 * _GoodsSecondChildAdapterCallbacl, which keeps _list2 as the current selection and updates the
 * title with its size. Before a request, the checked entries are turned into the id list _goodsId,
 * and every request sends that list with the user id and _storeId. _status decides which shelf
 * button appears and which host list is refreshed, and every successful reply closes the popup.
 */
package com.pelnemex.manage.org.shopstore.goods.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.discount.DiscountActivity
import com.pelnemex.manage.org.shopstore.goods.GoodsManageActivity
import com.pelnemex.manage.org.shopstore.goods.GoodsMangeActivity
import com.pelnemex.manage.org.shopstore.goods.adapter.GoodsSecondChildAdapter
import com.pelnemex.manage.org.shopstore.goods.adapter.GoodsSecondSelectAdapter
import com.pelnemex.manage.org.shopstore.goods.model.GoodsAllModel
import com.pelnemex.manage.org.shopstore.goods.model.GoodsSecondModel

import org.jetbrains.anko.internals.AnkoInternals

class AllSelectPopWind2 : PopupWindow, GoodsSecondChildAdapter.GoodsSecondChildAdapterListener{

    var tm_dialog_all_select_popwind_title_text2: TextView? = null
    var tm_dialog_all_select_popwind_list2: RecyclerView? = null
    var tm_dialog_all_select_popwind_title_quxiao2: TextView? = null
    var tm_dialog_all_select_popwind_list_nodata2: LinearLayout? = null
    var tm_dialog_all_select_popwind_title_bg2: View? = null
    var tm_dialog_all_select_popwind_all_del2: TextView? = null
    var tm_dialog_all_select_popwind_all_checp2: LinearLayout? = null
    var tm_dialog_all_select_popwind_all_checp3: LinearLayout? = null

    /**
     * _list holds everything shown in the popup. _list2 holds the current selection and changes
     * only through the adapter callback. _goodsId is rebuilt from _list2 just before a request is
     * sent.
     */
    var _list = ArrayList<GoodsAllModel>()
    var _list2 = ArrayList<GoodsSecondModel>()
    var _goodsId = ArrayList<String>()
    var context: Context? = null
    var commomUtil: CommomUtil? = null
    var _storeId: String? = null
    /**
     * The value "forSale" marks goods on sale. Any other value, including the null left by the
     * AttributeSet constructors, is treated as off shelf.
     */
    var _status: String? = null
    /**
     * The fields are assigned before init() because initUI reads _status, _list and _storeId while
     * it builds the view. The cast throws if items is a List that is not an ArrayList, and it
     * keeps the caller's list rather than a copy.
     */
    constructor (context: Context, items: List<GoodsAllModel>, storeId: String, status: String) : super(context) {
        this.context = context
        commomUtil = CommomUtil.getIns(context)
        _list = items as ArrayList<GoodsAllModel>
        _storeId = storeId
        _status = status
        init()
    }

    /**
     * Leaves _list empty and _status and _storeId null, so initUI shows the off-shelf title and
     * the no-data view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context;
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context;
        init()
    }

    private fun init() {
        initUI()
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    internal var messageDialog: MessageDialog? = null

    private fun initUI() {
        val localView = View.inflate(context, R.layout.tm_dialog_all_select_popwind2, null)
        setContentView(localView)
        tm_dialog_all_select_popwind_title_text2 = localView!!.findViewById<View>(R.id.tm_dialog_all_select_popwind_title_text2) as TextView?
        tm_dialog_all_select_popwind_list2 = localView!!.findViewById<View>(R.id.tm_dialog_all_select_popwind_list2) as RecyclerView?
        tm_dialog_all_select_popwind_title_quxiao2 = localView.findViewById<View>(R.id.tm_dialog_all_select_popwind_title_quxiao2) as TextView? //取消
        tm_dialog_all_select_popwind_list_nodata2 = localView.findViewById<View>(R.id.tm_dialog_all_select_popwind_list_nodata2) as LinearLayout? //无数据
        tm_dialog_all_select_popwind_title_bg2 = localView.findViewById(R.id.tm_dialog_all_select_popwind_title_bg2) as View?
        tm_dialog_all_select_popwind_all_del2 = localView.findViewById<TextView>(R.id.tm_dialog_all_select_popwind_all_del2) as TextView?
        tm_dialog_all_select_popwind_all_checp2 = localView!!.findViewById<LinearLayout?>(R.id.tm_dialog_all_select_popwind_all_checp2_layout) as LinearLayout? //批量操作 上架
        tm_dialog_all_select_popwind_all_checp3 = localView!!.findViewById<LinearLayout?>(R.id.tm_dialog_all_select_popwind_all_checp3_layout) as LinearLayout? //批量操作 下架

        if (_status == "forSale") {
            // The title starts at zero selected. On-sale goods get only the take-off-shelf button
            // (checp3), and any other status gets only the put-on-shelf button (checp2).
            tm_dialog_all_select_popwind_title_text2!!.setText("已选择“出售中”0项")
            tm_dialog_all_select_popwind_all_checp2!!.visibility = View.GONE
            tm_dialog_all_select_popwind_all_checp3!!.visibility = View.VISIBLE
        } else {
            tm_dialog_all_select_popwind_title_text2!!.setText("已选择“已下架”0项")
            tm_dialog_all_select_popwind_all_checp2!!.visibility = View.VISIBLE
            tm_dialog_all_select_popwind_all_checp3!!.visibility = View.GONE
        }

        // The title background and the cancel text both just close the popup without sending
        // anything.
        if (tm_dialog_all_select_popwind_title_bg2 != null) {
            tm_dialog_all_select_popwind_title_bg2!!.setOnClickListener { v -> dismiss() }
        }

        if (tm_dialog_all_select_popwind_title_quxiao2 != null) {
            tm_dialog_all_select_popwind_title_quxiao2!!.setOnClickListener { v -> dismiss() }
        }

        if (tm_dialog_all_select_popwind_all_del2 != null) {
            tm_dialog_all_select_popwind_all_del2!!.setOnClickListener { v ->
                var bol: Boolean = CcStringUtil.checkListNotEmpty(_list2)
                if (bol) {
                    messageDialog = MessageDialog.getIns(context, messageDialog)
                            .setDialogTitle("确定删除？")
                            .setDoubleBtn(arrayOf("取消","确定"),
                                    null, object : MessageDialog.OnDoubleBtnClick {
                                override fun onClickLeft(v: View) {}
                                override fun onClickRight(v: View) {
                                    AllDelete()
                                }
                            })
                }else{
                    CommomUtil.getIns().showToast("请至少选择一个商品...")
                }
            }
        }

        if (tm_dialog_all_select_popwind_all_checp2 != null) {
            tm_dialog_all_select_popwind_all_checp2!!.setOnClickListener { v ->
                clearList()
                if (CcStringUtil.checkListNotEmpty(_goodsId)) setShopUp() else CommomUtil.getIns().showToast("请至少选择一个商品...")
            }
        }

        if (tm_dialog_all_select_popwind_all_checp3 != null) {
            tm_dialog_all_select_popwind_all_checp3!!.setOnClickListener { v ->
                clearList()
                if (CcStringUtil.checkListNotEmpty(_goodsId)) setShopDown() else CommomUtil.getIns().showToast("请至少选择一个商品...")
            }
        }

        // The popup fills the whole window, so the title background view is the area around the
        // content that a tap uses to close it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        isOutsideTouchable = false //点击外部不消失
        isFocusable = true

        // With no goods, the list stays hidden and the no-data view is shown, so no adapter is
        // attached and no toggles can arrive.
        if (CcStringUtil.checkListNotEmpty(_list)) { //有数据
            tm_dialog_all_select_popwind_list_nodata2?.visibility = View.GONE
            tm_dialog_all_select_popwind_list2?.visibility = View.VISIBLE

            CommomUtil.getIns().setRecyclerView(tm_dialog_all_select_popwind_list2, 1)
            // Passes this popup, which implements GoodsSecondChildAdapterListener, together with
            // the store id.
            tm_dialog_all_select_popwind_list2?.adapter = GoodsSecondSelectAdapter(context!!,this,_list,_storeId!!);
        } else { //无数据
            tm_dialog_all_select_popwind_list_nodata2?.visibility = View.VISIBLE
            tm_dialog_all_select_popwind_list2?.visibility = View.GONE
        }
    }

    /**
     * 获取选中的商品id
     */
    fun clearList() {
        // _goodsId is always cleared, then rebuilt when _list2 has entries; when it is empty,
        // _goodsId stays empty. isclick!! throws if an entry's flag is null.
        _goodsId.clear()
        if (CcStringUtil.checkListNotEmpty(_list2)) {
            val listsize = _list2.size
            for (i in 0 until listsize) {
                // The flag is read again here, at click time, instead of relying on membership in
                // _list2 alone.
                if (_list2[i].isclick!!) {
                    val id = if (_list2[i] != null) _list2[i].goodsId else null
                    _goodsId.add(id!!)
                }
            }
        }
    }

    /**
     * Anchored to the bottom of the window that holds view, with no offset; view only supplies
     * that window.
     */
    fun show(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A checked item is appended without looking for an existing goodsId, so a repeated check adds
     * a second entry. An unchecked item removes every entry with its goodsId, walking backwards so
     * removeAt never shifts an index still to be visited. Example: ids [A, B, A] and A unchecked:
     * i=2 removes to [A, B], i=1 keeps B, i=0 removes to [B].
     */
    override fun _GoodsSecondChildAdapterCallbacl(item: GoodsSecondModel) {
        if(item.isclick!!){
            _list2.add(item)
        }else{
            for (i in _list2.size-1 downTo 0 )
            {
                if(_list2[i].goodsId==item.goodsId){
                    _list2.removeAt(i)
                }
            }

        }
        setViewChange()
    }

    fun setViewChange(){
        if (_status == "forSale") {
            // The count is the size of _list2. For example, three selected on-sale goods give
            // 已选择“出售中”3项.
            tm_dialog_all_select_popwind_title_text2?.setText("已选择“出售中”"+_list2.size+"项")
        } else {
            tm_dialog_all_select_popwind_title_text2?.setText("已选择“已下架”"+_list2.size+"项")
        }
    }

    /**
     * 批量删除
     */
    fun AllDelete() {
        // Clears _goodsId, then adds the ids of the checked entries.
        _goodsId.clear()
        // Builds the ids here instead of calling clearList. With nothing checked the id list would
        // be empty, but the delete button only reaches this method after its own non-empty check.
        val listsize = _list2.size
        for (i in 0 until listsize) {
            if (_list2[i].isclick!!) {
                val id = if (_list2[i] != null) _list2[i].goodsId else null
                _goodsId.add(id!!)

            }
        }
        // Sends userId, storeId and the id list to goods/deletegoods.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoods").setParams(arrayOf("userId", CommomUtil.getIns().userInfoForPaper.id
                , "storeId", _storeId!!
                , "goodsId", _goodsId)).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Failures and empty replies show nothing and leave the popup open with the
                    // same selection.
                    override fun hasNoData() {}
                    override fun hasError() {}
                    // context must be a GoodsManageActivity or the casts below throw. Both of its
                    // lists are refreshed before the popup closes.
                    override fun dealMessage(msg: Message) {
                        CommomUtil.getIns().showToast("删除成功...")
                        (context as GoodsManageActivity).refresh()
                        (context as GoodsManageActivity).refreshSecond()
                        dismiss()
                    }
                })
    }

    /**
     * 设置-参加特价-活动
     */
    fun setSelectIsCheap() {
        // Unlike AllDelete, this does not clear _goodsId first, so ids left by an earlier
        // clearList or an earlier call stay, and the checked ids are appended after them.
        val listsize = _list2.size
        for (i in 0 until listsize) {
            if (_list2[i].isclick!!) {
                val id = if (_list2[i] != null) _list2[i].goodsId else null
                _goodsId.add(id!!)

            }
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodspromotesalesverify").setParams(arrayOf("userId", CommomUtil.getIns().userInfoForPaper.id
                , "storeId", _storeId!!
                , "goodsId", _goodsId)).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // An empty reply and an error both show the same already-discounted toast and
                    // keep the popup open.
                    override fun hasNoData() {
                        commomUtil?.showToast("选择中的商品已经有过优惠...")
                    }

                    override fun hasError() {
                        commomUtil?.showToast("选择中的商品已经有过优惠...")
                    }

                    override fun dealMessage(msg: Message) {
                        if (context != null) {
                            // selectnum is the size of _list2, not of _goodsId, and the ids travel
                            // as a separate list extra. The popup closes even when context is null
                            // and nothing is started.
                            AnkoInternals.internalStartActivity(context!!, DiscountActivity::class.java, arrayOf("selectnum" to _list2.size.toString() //选中商品的数量
                                     ,"_goodsId" to _goodsId  //选中商品的ID
                            ))
                        }

                        dismiss()
                    }
                })
    }

    /**
     * 下架
     */
    fun setShopDown() {
        // Relies on _goodsId having just been rebuilt by clearList in the take-off-shelf click
        // handler.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsdownshelf").setParams(arrayOf("userId", CommomUtil.getIns().userInfoForPaper.id
                , "storeId", _storeId!!
                , "goodsId", _goodsId)).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Failures are silent and leave the popup open.
                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The host list is refreshed before the popup closes.
                        SetRefresh()
                        dismiss()
                    }
                })
    }

    /**
     * 上架
     */
    fun setShopUp() {
        // Relies on _goodsId having just been rebuilt by clearList in the put-on-shelf click
        // handler.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodsupshelf").setParams(arrayOf("userId", CommomUtil.getIns().userInfoForPaper.id
                , "storeId", _storeId!!
                , "goodsId", _goodsId)).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Failures are silent and leave the popup open.
                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The host list is refreshed before the popup closes.
                        SetRefresh()
                        dismiss()
                    }
                })
    }

    /**
     * 刷新
     */
    fun SetRefresh(){
        // Here context must be a GoodsMangeActivity, a different class from the
        // GoodsManageActivity cast in AllDelete, or the cast throws. On-sale status refreshes the
        // second list, and any other status refreshes the third.
        if (_status == "forSale") {
            //刷新“出售中”
            (context as GoodsMangeActivity).refreshSecond()
        } else {
            //刷新“已下架”
            (context as GoodsMangeActivity).refreshThird()
        }
    }
}
