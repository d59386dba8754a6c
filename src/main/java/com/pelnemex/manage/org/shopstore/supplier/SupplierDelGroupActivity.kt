/*
 * Shows a list of supplier groups and lets the user delete the selected ones. The base list
 * activity loads the groups from "supplier/getpartnergroup", using the store read from Paper
 * storage, and renders them through SupplierDelGroupAdapter. The title bar's right button calls
 * setDel. setDel collects the selected group ids and asks for confirmation. It then posts them to
 * "supplier/deletegroup" and closes the screen once the request succeeds.
 */
package com.pelnemex.manage.org.shopstore.supplier

import android.content.Intent
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierDelGroupAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel

import io.paperdb.Paper

class SupplierDelGroupActivity : NowBaseListActivity<SupplierGroupModel>() {
    /**
     * Filled in initDefaultData. Both getParam and the delete request dereference
     * storeInfo.storeId with !!, so a missing stored model or store id throws.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    internal var messageDialog: MessageDialog? = null
    /**
     * Cleared and rebuilt on each setDel call, then sent whole as the single "spbgId" parameter.
     */
    var _dellist_data: ArrayList<Int> = ArrayList()

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "supplier/getpartnergroup"
    }

    /**
     * Keys and values alternate: userId, storeId, and an always-empty condition.
     */
    override fun getParam(): Array<Any> {
        return arrayOf<Any>(
                "userId", userId,
                "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!, "condition", ""
        )
    }

    override fun initOtherView() {
        titleLayout.setDefault("删除分组")
        titleLayout.initRightButton1("确定", 0, View.OnClickListener { setDel() })

    }

    override fun getListAdapter(): SuperAdapter<SupplierGroupModel> {
        return SupplierDelGroupAdapter(baseContext, mData)
    }

    override fun getListType(): ListType {
        return ListType.RecylerView
    }

    /**
     * getParam relies on this read having populated _ShopStoreModel under the key
     * "ShopStoreModel".
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun getShowTitle(): Boolean {
        return true
    }

    fun setDel() {
        _dellist_data.clear()
        // collect the ids of all selected groups
        val list = adapter.data as ArrayList<SupplierGroupModel>
        for (i in 0 until list.size) {
            // A null isSelect on any row throws here, because of the !!.
            if (list[i].isSelect!!)
                // spbgId is converted with toInt, so the server receives integers, such as 12 for
                // a group whose spbgId is 12.
                _dellist_data.add(list[i].spbgId!!.toInt())
        }
        // With nothing selected, no dialog opens and no request is sent; only the toast is shown.
        if (CcStringUtil.checkListNotEmpty(_dellist_data)) {
            messageDialog = MessageDialog.getIns(baseContext, messageDialog)
                    .setDialogTitle("确定删除该分组？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null,
                            object : MessageDialog.OnDoubleBtnClick {
                                override fun onClickRight(v: View?) {
                                    HttpUtils()
                                            .setUrl(URLUtil.getBaseUrl(8050) + "supplier/deletegroup")
                                            .setParams("userId", userId, "storeId",
                                                    _ShopStoreModel!!.storeInfo!!.storeId!!, "spbgId", _dellist_data)
                                            .setMode(HttpUtils.Mode.Flag)
                                            .post(object : HttpHandler() {
                                                override fun hasNoData() {}

                                                override fun hasError() {

                                                }

                                                // On success a toast is shown and the activity
                                                // finishes, so the list is not reloaded here.
                                                override fun dealMessage(msg: Message) {
                                                    showToast("删除分组成功...")
                                                    finish()
                                                }
                                            })
                                }

                                // Choosing the left button sends no request, and _dellist_data
                                // keeps its ids until the next setDel clears it.
                                override fun onClickLeft(v: View?) {

                                }
                            })


        } else
            showToast("请至少选择一个分组...")
    }
}
