/*
 * Shows the current store's consumable goods so one can be picked for unit conversion, then
 * returns the picked goods item to the caller as the activity result. initDefaultData reads the
 * stored shop model and the caller's unit before anything else; onResume and each edit of the
 * search box post a list request. The response fills the shared _StockManageModel, and setAdapter
 * builds the list from it. Tapping a row whose unit differs opens a dialog, and the dialog's
 * callback ends the activity with the chosen item.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.dialog.SelectLocalConsumeManageDialog

import io.paperdb.Paper

import java.io.Serializable

/**
 * 1、选择我的消耗品活动
 *
 */
class SelectLocalConsumeManageActivity : BaseActivity(), View.OnClickListener, SelectLocalConsumeManageDialog.SelectLocalConsumeManageDialogListener {
    /**
     * Read from Paper in initDefaultData; its storeInfo.storeId is needed by every list request.
     */
    var _ShopStoreModel: ShopStoreModel? = null //商铺详情
    /**
     * Holds the latest list response and is replaced on every reply, so the adapter always
     * reflects the last search.
     */
    var _StockManageModel: SelcetConsumeManageModel? = null
    /**
     * Caller-supplied unit, given to the adapter so that rows with the same unit can be refused.
     */
    var thisShopUnit: String? = null //本身的商铺单位
    override fun setRootView() {
        setContentView(R.layout.tm_select_local_consume_manage_layout)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tm_select_consume_manage_add)) { //添加消耗
        }
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("选择消耗品")
        findViewById<EditText>(R.id.tm_select_consume_manage_find_text).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Each text change posts a fresh request, and clearing the box sends "" to reload
                // the full list.
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    getHttpDatas(s.toString())
                }else{
                    getHttpDatas("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }) //搜索消耗品
        findViewById<TextView>(R.id.tm_select_consume_manage_add).setOnClickListener(this) //添加消耗品
    }

    fun setAdapter() {
        // Both !! need non-null values: it is called only after the list was checked non-empty,
        // and thisShopUnit must have arrived as the "thisShopUnit" intent extra.
        val adapter = SelectLocalConsumeManageAdapter(this, _StockManageModel?.goodsList!!, thisShopUnit!!)
        findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).adapter = adapter
    }

    override fun getData() {
        //获取商铺信息
        findViewById<TextView>(R.id.tm_select_consume_manage_find_name).text =
                _ShopStoreModel?.storeInfo?.storeName
    }

    override fun onResume() {
        super.onResume()
        // Reloading with an empty name on every resume refreshes the stock figures on return from
        // other screens.
        getHttpDatas("")
    }

    /**
     * 获取列表
     */
    fun getHttpDatas(_goodsName: String) {
        // A single page of up to 999 items with getType "consumable" asks for the whole consumable
        // list at once; storeId !! throws unless a ShopStoreModel was stored under
        // "ShopStoreModel".
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodsstocklist")
                .setParams("userId",userId
                        , "storeId",_ShopStoreModel?.storeInfo?.storeId!!
                        , "goodsName",_goodsName
                        , "pageNum", 1
                        , "pageSize", 999
                        , "getType","consumable"
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(SelcetConsumeManageModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The cast relies on setClass above having parsed the reply into
                        // SelcetConsumeManageModel.
                        _StockManageModel = msg.obj as SelcetConsumeManageModel
                        findViewById<TextView>(R.id.tm_select_consume_manage_find_name).text =
                                _StockManageModel?.storeName.toString()
                        //数据渲染
                        if (CcStringUtil.checkListNotEmpty(_StockManageModel?.goodsList)) {
                            // A null or empty goodsList shows the no-data layout and hides the
                            // list, leaving the old adapter unused.
                            findViewById<LinearLayout>(R.id.tm_select_consume_manage_find_list_nodata).visibility =
                                    View.GONE
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).visibility =
                                    View.VISIBLE
                            commomUtil.setRecyclerView(findViewById(R.id.tm_select_consume_manage_find_list), 1) //滑动流
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).isNestedScrollingEnabled=false
                            setAdapter()
                        } else {
                            findViewById<LinearLayout>(R.id.tm_select_consume_manage_find_list_nodata).visibility =
                                    View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).visibility =
                                    View.GONE
                        }
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    override fun initDefaultData(intent: Intent?) {
        // Must run before onResume, since getHttpDatas reads the store id from this model.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        thisShopUnit = intent?.getStringExtra("thisShopUnit")
    }

    /**
     * Called by SelectLocalConsumeManageDialog once a row is confirmed; the item goes back under
     * the key "_item" with result code 9, which the caller must check for.
     */
    override fun _SelectLocalConsumeManageDialogCallbacl(item: ConsumeManageModel.GoodsList) {
        val intent = Intent()
        intent.putExtra("_item", item as Serializable)
        setResult(9, intent)
        finish()
    }

}
