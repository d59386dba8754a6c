/*
 * Fetches a list of TestingObjectModel entries for the store saved in Paper under
 * "ShopStoreModel", filtered by the text in the search box, and shows them either in a
 * RecyclerView or in a no-data view. The store model read in initDefaultData and the condition
 * kept by the text watcher are the state that every getHttpData call sends. Mycallback ends the
 * screen and hands one entry back to the caller.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingSelcetObjectShopAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel

import io.paperdb.Paper

//选择检测对象
class TestingSelectObjectActivity : BaseActivity() {
    /**
     * Read from Paper in initDefaultData; getHttpData needs its storeInfo and storeId to be
     * non-null, because the !! operators throw otherwise.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Replaced by each response; the adapter is built from this list.
     */
    var _TestingObjectModelList : ArrayList<TestingObjectModel>? = null
    /**
     * Sent as the condition parameter; it is an empty string when the box is blank or
     * checkNotEmpty rejects the text.
     */
    var _condition :String = ""

    override fun setRootView() {
      setContentView(R.layout.tm_testing_secect_object_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("检测对象")
        val editText = findViewById<EditText>(R.id.tm_testing_object_layout_find)
        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    _condition = s.toString()
                }else{
                    _condition = ""
                }
                // A request goes out after every edit, including the one that clears the box, so
                // deleting the text reloads the list with an empty condition.
                getHttpData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    override fun getData() {
        getHttpData()
    }

    override fun initDefaultData(intent: Intent?) {
        // Paper returns null when nothing is stored under this key, which leaves _ShopStoreModel
        // null and makes getHttpData throw.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    fun getHttpData(){
        // Posts userId, storeId and condition as alternating name/value pairs to
        // make/getfixeddetectiongoodslist on the base URL for 8050, asking for a list of
        // TestingObjectModel.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getfixeddetectiongoodslist")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId",_ShopStoreModel?.storeInfo!!.storeId!!,"condition",_condition)
            .setMode(HttpUtils.Mode.List)
            .setClass(TestingObjectModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                   // List mode is set on the request, so msg.obj is cast to an ArrayList; the
                   // generic cast is unchecked.
                   _TestingObjectModelList = msg.obj as ArrayList<TestingObjectModel>
                    if(CcStringUtil.checkListNotEmpty(_TestingObjectModelList)){
                        val noData = findViewById<LinearLayout>(R.id.tm_testing_object_layout_list_nodata)
                        noData.visibility = View.GONE
                        val list = findViewById<RecyclerView>(R.id.tm_testing_object_layout_list)
                        list.visibility = View.VISIBLE
                        // Layout setup and a new adapter are applied on every non-empty response,
                        // so the RecyclerView shows only the latest list.
                        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_testing_object_layout_list),1)
                        val adapter = TestingSelcetObjectShopAdapter(baseContext,_TestingObjectModelList!!)
                        val list2 = findViewById<RecyclerView>(R.id.tm_testing_object_layout_list)
                        list2.adapter = adapter
                    }else{
                        val noData = findViewById<LinearLayout>(R.id.tm_testing_object_layout_list_nodata)
                        noData.visibility = View.VISIBLE
                        val list = findViewById<RecyclerView>(R.id.tm_testing_object_layout_list)
                        list.visibility = View.GONE
                    }
                }

                override fun hasNoData() {

                }

                override fun hasError() {
                }

            })
    }

    /**
     * Returns the item under the extra key _TestingObjectModel with result code 1 and closes the
     * screen; the caller must test for 1, not RESULT_OK.
     */
    fun Mycallback(item: TestingObjectModel){
        val intent = Intent()
        intent.putExtra("_TestingObjectModel", item)
        setResult(1, intent)
        finish()
    }
}
