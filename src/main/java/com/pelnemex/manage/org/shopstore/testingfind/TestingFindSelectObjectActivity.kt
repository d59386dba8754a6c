/*
 * Lets the user search for and pick a detection object for the current store. The initial getData
 * call and every edit of the search box both send the list request with _condition. Each response
 * either fills the RecyclerView with a new adapter or shows the empty view. initDefaultData must
 * load the stored ShopStoreModel before any request, because the store id is read with !!.
 * Mycallback hands the chosen item back as the activity result and closes the screen.
 */
package com.pelnemex.manage.org.shopstore.testingfind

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
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel
import com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter.TestingFindSelcetObjectShopAdapter

import io.paperdb.Paper

/**
 * 选择对象
 *
 */
class TestingFindSelectObjectActivity : BaseActivity() {
    var _postion: String? = null
    var _TestingObjectModelList: ArrayList<TestingObjectModel>? = null
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Reset to an empty string whenever the box content fails CcStringUtil.checkNotEmpty, so the
     * request always carries a non-null condition.
     */
    var _condition = ""

    override fun setRootView() {
        setContentView(R.layout.tm_testing_secect_object_layout)
    }
 
    override fun initView() {
        //初始化标题头
        initTitleView()
        titleLayout.setDefault("检测对象")
        findViewById<EditText>(R.id.tm_testing_object_layout_find).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every text change sends a new request, so typing a word sends one query per edit.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _condition = s.toString()
                } else {
                    _condition = ""
                }
                getHttpData()

            }
        })
    }

    override fun getData() {
        getHttpData()
    }

    /**
     * This must run before getHttpData. The request reads storeInfo and storeId with !!, so a
     * missing stored model or store id throws.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getfixeddetectiongoodslist")
            .setParams(
                "userId",
                CommomUtil.getIns().userInfoForPaper.id,
                "storeId",
                _ShopStoreModel?.storeInfo!!.storeId!!,
                "condition",
                _condition
            ).setMode(HttpUtils.Mode.List)
            .setClass(TestingObjectModel::class.java).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The cast assumes List mode with setClass delivers an ArrayList of
                    // TestingObjectModel.
                    _TestingObjectModelList = msg.obj as ArrayList<TestingObjectModel>

                    if (CcStringUtil.checkListNotEmpty(_TestingObjectModelList)) {
                        //有数据显示列表
                        findViewById<LinearLayout>(R.id.tm_testing_object_layout_list_nodata).visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.tm_testing_object_layout_list).visibility =
                            View.VISIBLE

                        // The layout setup and a new adapter are applied on every response,
                        // replacing the previous results instead of appending to them.
                        commomUtil!!.setRecyclerView(
                            findViewById(R.id.tm_testing_object_layout_list),
                            1
                        )
                        findViewById<RecyclerView>(R.id.tm_testing_object_layout_list).adapter =
                            TestingFindSelcetObjectShopAdapter(
                                baseContext,
                                _TestingObjectModelList!!
                            )

                    } else {
                        //显示空白页面
                        findViewById<LinearLayout>(R.id.tm_testing_object_layout_list_nodata).visibility =
                            View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_testing_object_layout_list).visibility =
                            View.GONE
                    }

                }

                // Both callbacks are empty, so when there is no data or an error, the list keeps
                // showing the last successful response.
                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })
    }

    /**
     * Returns the tapped item to the caller under the extra key _TestingObjectModel with result
     * code 1, then closes the screen. The _postion argument is not put into the result.
     */
    fun Mycallback(item: TestingObjectModel, _postion: String) {
        val intent = Intent()
        intent.putExtra("_TestingObjectModel", item)
        setResult(1, intent)
        //关闭当前Activity,释放当前Activity所占用的资源(控件,背景和数据)
        //如果不关闭,界面存于内存中,如果销毁,再次调用会重新创建
        finish()
    }
}
