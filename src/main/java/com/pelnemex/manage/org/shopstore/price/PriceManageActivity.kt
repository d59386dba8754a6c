/*
 * Shows one store's goods that have no price yet and lets the user filter them by name.
 * initDefaultData takes the store model from the intent, getData then loads the whole list, and
 * each change in the search box loads it again with the current text. Each response either shows
 * the list with a new PriceManageAdapter or shows the no-data view instead. When a
 * ChangePriceDialog reports a change through the listener callback, the list is loaded again.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.dialog.ChangePriceDialog

import kotlinx.android.synthetic.main.tm_price_manage_layout.*

class PriceManageActivity : BaseActivity(), ChangePriceDialog.ChangePriceDialogListener {
    // Must be set before getData or getHttpDatas runs, because both read its store id and
    // storeInfo?.storeId!! throws when it is missing.
    var _ShopStoreModel: ShopStoreModel? = null
    var _PriceManageModel: ArrayList<PriceManageModel.GoodsList>? = null
    override fun setRootView() {
        setContentView(R.layout.tm_price_manage_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("价格管理")
        tm_price_manage_find_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text that CcStringUtil.checkNotEmpty rejects is sent as an empty filter, so
                // clearing the box loads the unfiltered list again.
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    getHttpDatas(s.toString())
                } else {
                    getHttpDatas("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun getData() {
        getHttpDatas("")
        tm_price_manage_find_name.setText(_ShopStoreModel?.storeInfo?.storeName)
    }

    // Every call asks for page 1 with pageSize 999 and getType "noPricing", so one request returns
    // the whole list up to 999 items. The search box starts a new request on every edit.
    fun getHttpDatas(_goodsName: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getmanagepricebytype")
                .setParams(arrayOf<Any>("userId", userId
                        , "storeId", _ShopStoreModel?.storeInfo?.storeId!!
                        , "goodsName", _goodsName
                        , "pageNum", 1
                        , "pageSize", 999, "getType", "noPricing"))
                .setMode(HttpUtils.Mode.List)
                .setClass(PriceManageModel.GoodsList::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // A null or empty result takes the no-data branch below.
                        _PriceManageModel = msg?.obj as ArrayList<PriceManageModel.GoodsList>?

                        tm_price_manage_find_name.setText(_ShopStoreModel?.storeInfo?.storeName)
                        if (CcStringUtil.checkListNotEmpty(_PriceManageModel)) {
                            tm_price_manage_find_list_nodata.visibility = View.GONE
                            tm_price_manage_find_list.visibility = View.VISIBLE
                            commomUtil.setRecyclerView(tm_price_manage_find_list, 1)
                            tm_price_manage_find_list.isNestedScrollingEnabled = false
                            // Each response builds a new adapter over the new list and replaces
                            // the old one, so the RecyclerView never keeps rows from an earlier
                            // filter.
                            var adapter = PriceManageAdapter(baseContext, _PriceManageModel!!, _ShopStoreModel?.storeInfo?.storeId!!)
                            tm_price_manage_find_list.adapter = adapter
                        } else {
                            tm_price_manage_find_list_nodata.visibility = View.VISIBLE
                            tm_price_manage_find_list.visibility = View.GONE
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    override fun initDefaultData(intent: Intent?) {
        // If the extra is missing, the model stays null and the first load throws at storeId!!.
        _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
    }

    // The changed item is not used. The reload sends an empty filter whatever text is still in the
    // search box.
    override fun _ChangePriceDialogCallbacl(item: PriceManageModel.GoodsList) {
        getHttpDatas("")
    }
}
