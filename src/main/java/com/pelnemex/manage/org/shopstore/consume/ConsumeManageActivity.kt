/*
 * Lists the consumables linked to one goods item of the current store, fetched from the server,
 * and lets the user search them, add new ones or delete the selected ones. initDefaultData reads
 * the store from Paper storage and the goods details and unit from the launching intent. onResume
 * then calls getHttpDatas, whose response fills _StockManageModel and rebuilds the list through
 * setAdapter. The mode in _isSelect (0, 1 or 2) is switched by the title button and the popup
 * menu. The mode sets the bottom button's text and colour through setSelectTypeView and decides
 * whether that button opens SelectConsumeManageActivity or calls deleteshop.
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
import com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.details.StoreDetailsModel
import io.paperdb.Paper

class ConsumeManageActivity : BaseActivity(), View.OnClickListener {

    /*消耗库存管理*/
    var _StockManageModel: ConsumeManageModel? = null
    /*商品分类数据*/
    var _StoreDetailsModel: StoreDetailsModel? = null
    /*当前店铺*/
    var _ShopStoreModel: ShopStoreModel? = null
    /*选择框*/
    var _isSelect = 0
    /**
     * Unit string taken from the launching intent and passed on unchanged to
     * SelectConsumeManageActivity.
     */
    var thisShopUnit:String ?= null
    /*待删除的消耗品ID集合*/
    var _shopIdList:ArrayList<String> ?= null
    /*adapter*/
    var _adapter:ConsumeManageAdapter?= null

    /**
     * Only the bottom button is handled, matched against a fresh lookup of that view. Modes 0 and
     * 1 both open the picker with the same extras, and any other mode deletes.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tm_consume_manage_add)) {
            if (_isSelect == 0) {
                val _intent = Intent(this, SelectConsumeManageActivity::class.java)
                _intent.putExtra("_StoreDetailsModel", _StoreDetailsModel)
                _intent.putExtra("thisShopUnit", thisShopUnit)
                startActivity(_intent)
            } else if (_isSelect == 1) {
                val _intent = Intent(this, SelectConsumeManageActivity::class.java)
                _intent.putExtra("_StoreDetailsModel", _StoreDetailsModel)
                _intent.putExtra("thisShopUnit", thisShopUnit)
                startActivity(_intent)
            }else{
                deleteshop()
            }
        }
    }
    /*删除选中的消耗品*/
    fun deleteshop(){
        // A new list is built on each call, so ids from an earlier attempt do not carry over.
        _shopIdList = ArrayList()
        // With no adapter the range is empty, the list stays empty and the toast below is shown.
        // Rows whose selectStatus is true add their consumableId as text, so selecting ids 3 and 7
        // gives ["3", "7"].
        for (i in 0 until (_adapter?.data?.size ?: 0)){
            if (_adapter?.data!![i].selectStatus!!){
                _shopIdList?.add(_adapter?.data!![i].consumableId.toString())
            }
        }
        if (CcStringUtil.checkListNotEmpty(_shopIdList)){
            // Sends the user id and the collected ids to the delete endpoint in Flag mode. The
            // response handlers below take no action, so the list changes only when getHttpDatas
            // runs again.
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/deletegoodsconsumables")
                .setParams("userId",userId,"consumableIds",_shopIdList!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {

                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
        }else{
            showToast("请至少选择一个删除...")
        }
    }
    override fun setRootView() {
        setContentView(R.layout.tm_consume_manage_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("消耗库存")
        // In mode 0 the title button opens the edit/delete menu. In modes 1 and 2 it acts as the
        // 完成 button and returns to mode 0.
        titleLayout.initRightButton1("管理", 0, View.OnClickListener {
            if (_isSelect == 0){
                showPopupWindow()
            }else if (_isSelect == 1){
                _isSelect = 0
                setSelectTypeView(0)
            }else{
                _isSelect = 0
                setSelectTypeView(0)
            }
        })
        findViewById<EditText>(R.id.tm_consume_manage_find_text)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every text change refetches the list with the typed text as goodsName. Empty
                // text sends an empty name, which is the same query onResume makes.
                override fun afterTextChanged(s: Editable?) {
                    if (CcStringUtil.checkNotEmpty(s.toString())){
                        getHttpDatas(s.toString())
                    }else{
                        getHttpDatas("")
                    }
                }
            })
        findViewById<TextView>(R.id.tm_consume_manage_add).setOnClickListener(this)
    }
    /**
     * Mode 0 labels the title button 管理 and modes 1 and 2 label it 完成. The bottom button keeps
     * 添加消耗品 in modes 0 and 1 and becomes 确定删除 with another colour in mode 2. setAdapter runs
     * afterwards so the rows are rebuilt for the new mode.
     */
    fun setSelectTypeView(type: Int) {
        if (type == 0) {
            titleLayout.title_right_button1.text = "管理"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(resources.getColor(R.color.text_default55))
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "添加消耗品"
        } else if (type == 1) {
            titleLayout.title_right_button1.text = "完成"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(resources.getColor(R.color.text_default55))
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "添加消耗品"
        }else if (type == 2){
            titleLayout.title_right_button1.text = "完成"
            findViewById<TextView>(R.id.tm_consume_manage_add).setBackgroundColor(resources.getColor(R.color.text_default80))
            findViewById<TextView>(R.id.tm_consume_manage_add).text = "确定删除"
        }
        setAdapter()
    }

    /*管理下拉框*/
    fun showPopupWindow(){
        // The menu is anchored on the bottom button with its title hidden. Its two entries switch
        // to mode 1 or mode 2 and refresh the views to match.
        PopBottomMenu(this)
            .setTitle("", 0, View.GONE)
            .setFirstBtn("修改", 0, View.OnClickListener{
                _isSelect = 1
                setSelectTypeView(1)
            })
            .setSecondBtn("删除", 0, View.OnClickListener{
                _isSelect = 2
                setSelectTypeView(2)
            })
            .show(findViewById<TextView>(R.id.tm_consume_manage_add))
    }

    fun setAdapter(){
        // goodsList is null before the first response arrives, and then no adapter is built until
        // the list has been fetched.
        val goodsList = _StockManageModel?.goodsList ?: return
        // The adapter receives the current _isSelect, which is why it is rebuilt after each mode
        // change. The context passed is baseContext, not the activity.
        _adapter = ConsumeManageAdapter(baseContext,goodsList, _isSelect)
        findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).adapter = _adapter
    }

    override fun getData() {
        // Shows the store name from the stored ShopStoreModel until a response replaces it with
        // its own storeName.
        findViewById<TextView>(R.id.tm_consume_manage_find_name).text = _ShopStoreModel?.storeInfo?.storeName
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen returns to the foreground, for example after
        // SelectConsumeManageActivity closes, with an empty search name.
        getHttpDatas("")
    }

    fun getHttpDatas(_goodsName:String){
        // goodsId and storeId are forced with !!, so both the intent extra and the stored store
        // must be present. pageNum 1 with pageSize 999 asks for a single page of up to 999
        // consumables.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodsconsumables")
                .setParams("userId",userId,
                        "goodsId", _StoreDetailsModel?.goodsId!!,
                        "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "goodsName",_goodsName,
                        "pageNum", 1,
                        "pageSize", 999,
                        "getType", "consumable")
                .setMode(HttpUtils.Mode.Object)
                .setClass(ConsumeManageModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // msg.obj holds the object parsed into the class given to setClass, and it
                        // replaces the previous model.
                        _StockManageModel  = msg.obj as ConsumeManageModel
                        findViewById<TextView>(R.id.tm_consume_manage_find_name).text = _StockManageModel?.storeName.toString()
                        // A non-empty goodsList shows the RecyclerView, sets it up through
                        // commomUtil with 1 and rebuilds the adapter. An empty or null list shows
                        // the no-data layout instead.
                        if (CcStringUtil.checkListNotEmpty(_StockManageModel?.goodsList)) {
                            findViewById<LinearLayout>(R.id.tm_consume_manage_find_list_nodata).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).visibility = View.VISIBLE
                            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_consume_manage_find_list),1)
                            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).isNestedScrollingEnabled = false
                            setAdapter()
                        } else {
                            findViewById<LinearLayout>(R.id.tm_consume_manage_find_list_nodata).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_consume_manage_find_list).visibility = View.GONE
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    override fun initDefaultData(intent: Intent?) {
        // Reads the current store from Paper under the key ShopStoreModel. A missing entry leaves
        // the field null.
        _ShopStoreModel = Paper.book().read<Any>("ShopStoreModel") as ShopStoreModel?
        _StoreDetailsModel = intent?.getSerializableExtra("_StoreDetailsModel") as StoreDetailsModel?
        thisShopUnit = intent?.getStringExtra("thisShopUnit")
    }

    /**
     * Reloads the full list with no search name, the same request onResume makes.
     */
    fun refreshData(){
        getHttpDatas("")
    }
}
