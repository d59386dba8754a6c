/*
 * Shows a store's consumable goods so the user can pick one, loaded from the server and filtered
 * by name. initDefaultData takes the store from Paper storage, and the current unit and goods
 * details from the launching intent. onResume and every edit of the search box call getHttpDatas.
 * Its response handler stores the SelcetConsumeManageModel, shows either the list or the empty
 * view, and builds a new SelectConsumeManageAdapter. The adapter receives the current unit and
 * goodsId so that a tapped row can open the conversion dialog, and the dialog's callback finishes
 * this activity.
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
import com.pelnemex.manage.org.shopstore.details.StoreDetailsModel

import io.paperdb.Paper

//选择消耗品
class SelectConsumeManageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Unit passed by the caller under "thisShopUnit". setAdapter asserts it is non-null, so a
     * launch without it throws as soon as a non-empty list arrives.
     */
    var thisShopUnit: String? = null

    /**
     * Last parsed server response. It is replaced on every reply, and setAdapter reads goodsList
     * from it.
     */
    var _StockManageModel: SelcetConsumeManageModel? = null
    /**
     * Store read from Paper under the key "ShopStoreModel". getHttpDatas asserts its
     * storeInfo.storeId is non-null, so it must be loaded before the first request.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _StoreDetailsModel: StoreDetailsModel? = null
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tm_select_consume_manage_add)//新增商品
            -> {
            }

        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_select_consume_manage_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("选择消耗品")
        findViewById<EditText>(R.id.tm_select_consume_manage_find_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, so each keystroke sends a new request. Clearing the box sends
            // an empty name, which reloads the unfiltered list just as onResume does.
            override fun afterTextChanged(s: Editable?) {
                //搜索

                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    getHttpDatas(s.toString())
                } else {
                    getHttpDatas("")
                }
            }
        })
        findViewById<TextView>(R.id.tm_select_consume_manage_add).setOnClickListener(this)
    }

    fun setAdapter() {
        // Built anew for each response. goodsList, thisShopUnit and goodsId are all asserted
        // non-null, so any missing one throws here; goodsId becomes the adapter's thisShopId.
        val adapter = SelectConsumeManageAdapter(baseContext, _StockManageModel?.goodsList!!, thisShopUnit!!, _StoreDetailsModel?.goodsId!!)


        findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).adapter = adapter


    }


    override fun getData() {
        // Shows the stored store name first; the response handler later overwrites this field with
        // storeName from the server.
        findViewById<TextView>(R.id.tm_select_consume_manage_find_name).setText(_ShopStoreModel?.storeInfo?.storeName)
    }

    override fun onResume() {
        // Reloading here refreshes the list whenever the screen comes back to the front, including
        // its first display.
        super.onResume()
        //查询列表
        getHttpDatas("")
    }

    fun getHttpDatas(_goodsName: String) {

        // Asks for page 1 with a page size of 999 so that one request returns the whole list, and
        // getType limits it to consumable goods. Object mode with setClass has the reply parsed
        // into SelcetConsumeManageModel before dealMessage casts msg.obj.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodsstocklist")
                .setParams(
                        "userId", userId,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsName", _goodsName,
                        "pageNum", 1,
                        "pageSize", 999,
                        "getType",  "consumable")
                .setMode(HttpUtils.Mode.Object).setClass(SelcetConsumeManageModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _StockManageModel = msg.obj as SelcetConsumeManageModel//赋值
                        findViewById<TextView>(R.id.tm_select_consume_manage_find_name).setText(_StockManageModel?.storeName.toString())
                        // An empty or missing goodsList shows the no-data layout and hides the
                        // list; any adapter from an earlier reply stays attached but invisible.
                        if (CcStringUtil.checkListNotEmpty(_StockManageModel?.goodsList)) {
                            findViewById<LinearLayout>(R.id.tm_select_consume_manage_find_list_nodata).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).visibility = View.VISIBLE
                            //初始化列表样式
                            commomUtil.setRecyclerView(findViewById(R.id.tm_select_consume_manage_find_list), 1)
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).isNestedScrollingEnabled = false
                            setAdapter()
                        } else {
                            findViewById<LinearLayout>(R.id.tm_select_consume_manage_find_list_nodata).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_select_consume_manage_find_list).visibility = View.GONE
                        }
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")//仓库

        thisShopUnit = intent?.getStringExtra("thisShopUnit")//单位

        // Cast to a nullable type, so a missing extra yields null instead of throwing here; the
        // failure moves to the goodsId assertion in setAdapter.
        _StoreDetailsModel = intent?.getSerializableExtra("_StoreDetailsModel") as StoreDetailsModel?

    }
}
