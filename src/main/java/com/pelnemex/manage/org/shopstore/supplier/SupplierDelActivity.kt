/*
 * Lists a store's partner suppliers and deletes the ones the user ticks, with a search box in the
 * title bar filtering by name. initDefaultData loads the store model from Paper storage, and
 * getParam builds the list request from that model's storeId and the current search text. Each
 * text change stores the new text in _str and calls getThreadType(1, true). The title bar's
 * confirm button opens a two-button dialog whose right button runs setDel. setDel posts the
 * selected ids and closes the screen when the request succeeds.
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierDelAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SuplierDelModel

import io.paperdb.Paper

/**
 * 删除合作供应商
 */

class SupplierDelActivity : NowBaseListActivity<SuplierDelModel>() {
    /**
     * Read from the Paper key "ShopStoreModel" and may be null. getParam works without it, but
     * setDel needs it and its storeId to be non-null.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    internal var messageDialog: MessageDialog? = null
    /**
     * Sent as the name parameter and reset to an empty string when the search box is cleared.
     */
    var _str: String = ""//搜索供应商

    override fun getUrl(): String = URLUtil.getBaseUrl(8050) + "supplier/getpartnerlist"

    override fun getParam(): Array<Any> {
        val storeId = _ShopStoreModel?.storeInfo?.storeId
        // A missing or empty storeId is sent as an empty string, so the request always holds the
        // same three key-value pairs.
        return if (CcStringUtil.checkNotEmpty(storeId))
            arrayOf("userId", userId, "storeId", storeId!!, "name", _str)
        else arrayOf("userId", userId, "storeId", "", "name", _str)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun getShowTitle(): Boolean = true

    override fun initOtherView() {
        titleLayout.initLeftImageView(R.mipmap.back, View.OnClickListener { finish() })
        titleLayout.initCenterEditTextView()
        titleLayout.title_center_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both null and empty text become an empty string.
                if (CcStringUtil.checkNotEmpty(s))
                    _str = s!!.toString()
                else
                    _str = ""
                getThreadType(1, true)
            }
        })
        titleLayout.initRightButton2("确定", 0, View.OnClickListener {
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除该合作伙伴？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(v: View?) {

                        }

                        override fun onClickRight(v: View?) {
                            setDel()
                        }
                    })
        })
    }

    override fun getListAdapter(): SuperAdapter<*> = SupplierDelAdapter(baseContext, mData)

    override fun getListType(): ListType = ListType.RecylerView

    /**
     * Holds the bcardIds of the ticked rows and is rebuilt on every setDel call.
     */
    var _dellist_data: ArrayList<String> = arrayListOf()

    fun setDel() {
        // Clearing first keeps ids from an earlier attempt out of the new request.
        _dellist_data.clear()
        for (item in adapter.data as ArrayList<SuplierDelModel>) {
            // Each row's isselect must be non-null, and each ticked row must have a bcardId.
            if (item.isselect!!)
                _dellist_data.add(item.bcardId!!)
        }
        // If no row is ticked, no request is sent and a toast asks for at least one.
        if (CcStringUtil.checkListNotEmpty(_dellist_data)) {
            val utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/deletepartner")
            val storeId = _ShopStoreModel!!.storeInfo!!.storeId!!
            // The array is spread into alternating keys and values, and bcardIds carries the whole
            // list.
            utils.setParams(*arrayOf("userId", userId, "storeId", storeId, "bcardIds", _dellist_data))
                    .setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        // hasError and hasNoData do nothing, so the screen stays open with the
                        // same selection.
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                        // The toast is shown and the activity is closed only here.
                        override fun dealMessage(msg: Message) {
                            showToast("删除供应商成功...")
                            finish()
                        }
                    })
        } else
            showToast("请至少选择一个合作伙伴...")
    }
}
