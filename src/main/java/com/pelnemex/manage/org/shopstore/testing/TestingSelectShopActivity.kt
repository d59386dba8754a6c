/*
 * Fetches the batches of one goods item (TestingSelectShopModel) for the store saved in Paper and
 * the goodsId passed in the intent, filtered by the search box, and shows them in a RecyclerView
 * or a no-data view. initDefaultData must supply both the store model and the goods id before any
 * request, because getHttpData dereferences them with !!. Search edits only change the condition
 * and resend the same request. Mycallback ends the screen and returns the chosen batch to the
 * caller.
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
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingSelcetShopAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectShopModel

import io.paperdb.Paper

//选择批次号
class TestingSelectShopActivity : BaseActivity() {
    /**
     * Holds the latest response; the adapter is built from it.
     */
    var _list : ArrayList<TestingSelectShopModel>? = null
    /**
     * Read from Paper; its storeInfo and storeId must be non-null for getHttpData to run.
     */
    var _ShopStoreModel : ShopStoreModel? = null
    /**
     * Taken from the goodsId extra; the screen must be started with that extra, or the !! in
     * getHttpData throws.
     */
    var _goodsId : String? = null
    /**
     * Empty string when the search box is blank, otherwise the typed text.
     */
    var _condition :String = ""

    override fun setRootView() {
       setContentView(R.layout.tm_testing_select_shop_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("选择批次")
        val editText = findViewById<EditText>(R.id.tm_testing_select_shop_layout_find)
        // Each edit stores the condition and requests the list again with the new text.
        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    _condition = s.toString()
                }else{
                    _condition = ""
                }
                // Clearing the box also triggers a request, this time with an empty condition.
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
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // With a null intent, intent?. yields null here as well, which then fails in getHttpData.
        _goodsId = intent?.getStringExtra("goodsId")
    }

    fun getHttpData(){
        // Posts userId, storeId, goodsId and condition as alternating name/value pairs to
        // make/getfixeddetectiongoodsbatch on the base URL for 8050, asking for a list of
        // TestingSelectShopModel.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "make/getfixeddetectiongoodsbatch")
            .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId", _ShopStoreModel?.storeInfo!!.storeId!!, "goodsId", _goodsId!!,"condition", _condition)
            .setMode(HttpUtils.Mode.List)
            .setClass(TestingSelectShopModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // List mode is set on the request, so msg.obj is cast to an ArrayList; the
                    // generic cast is unchecked.
                    _list  = msg.obj as ArrayList<TestingSelectShopModel>
                    // A delivered but empty list takes the else branch and ends in the same
                    // visibility state as hasNoData.
                    if(CcStringUtil.checkListNotEmpty(_list)){
                        val noData = findViewById<LinearLayout>(R.id.tm_testing_select_shop_layout_list_nodata)
                        noData.visibility = View.GONE
                        val list = findViewById<RecyclerView>(R.id.tm_testing_select_shop_layout_list)
                        list.visibility = View.VISIBLE
                        // The RecyclerView is set up again and gets a new adapter on each
                        // non-empty response, so only the latest batches are shown.
                        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_testing_select_shop_layout_list),1)
                        val adapter = TestingSelcetShopAdapter(baseContext,_list!!)
                        val list2 = findViewById<RecyclerView>(R.id.tm_testing_select_shop_layout_list)
                        list2.adapter = adapter
                    }else{
                        val noData = findViewById<LinearLayout>(R.id.tm_testing_select_shop_layout_list_nodata)
                        noData.visibility = View.VISIBLE
                        val list = findViewById<RecyclerView>(R.id.tm_testing_select_shop_layout_list)
                        list.visibility = View.GONE
                    }
                }

                // No batch matches: the no-data view replaces the previous result.
                override fun hasNoData() {
                    // Both views are set every time, so a list shown by an earlier search is
                    // hidden.
                    findViewById<LinearLayout>(R.id.tm_testing_select_shop_layout_list_nodata).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.tm_testing_select_shop_layout_list).visibility = View.GONE
                }

                override fun hasError() {
                }
            })
    }

    /**
     * Returns the batch under the extra key _TestingSelectShopModel with result code 1 and closes
     * the screen; the caller must test for 1, not RESULT_OK.
     */
    fun Mycallback(_TestingSelectShopModel: TestingSelectShopModel){
        val intent = Intent()
        intent.putExtra("_TestingSelectShopModel", _TestingSelectShopModel)
        setResult(1, intent)
        finish()
    }
}
