/*
 * Loads one testing-history record and shows its details. The record is identified by the _mfdId
 * and _manufactureHistoryId intent extras, together with the store saved under "ShopStoreModel".
 * getData posts a single object-mode request. The response model is stored in
 * _TestingHistoryDetailModel, and setViewData then copies it into four text fields, a result list
 * and a show-only switch.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingSelectDetailAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingHistoryDetailModel
import com.pelnemex.manage.org.shopstore.testing.view.SwitchAtTestingTeViewOnlyShow

import io.paperdb.Paper

class TestingHistoryDetailActivity : BaseActivity() {

    var _ShopStoreModel: ShopStoreModel? = null
    var _adapter: TestingSelectDetailAdapter? = null
    var _TestingHistoryDetailModel: TestingHistoryDetailModel? = null
    /**
     * Both ids come from intent extras in initDefaultData. If either extra is missing, the !! in
     * getHttpData throws.
     */
    var _mfdId :String? = null
    var _manufactureHistoryId:String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_testing_history_detail_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _mfdId = intent?.getStringExtra("_mfdId")
        _manufactureHistoryId = intent?.getStringExtra("_manufactureHistoryId")
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("历史检测详情")
    }

    override fun getData() {
        getHttpData()
    }


  /**
   * Posts the user, store and both record ids. The server must return one
   * TestingHistoryDetailModel.
   */
  fun getHttpData(){
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8050)}make/fixedHistoryDetail")
            .setParams(*arrayOf("userId", userId, "storeId",_ShopStoreModel?.storeInfo?.storeId!!,"mfdId",_mfdId!!,"manufactureHistoryId",_manufactureHistoryId!!))
            .setMode(HttpUtils.Mode.Object)
            .setClass(TestingHistoryDetailModel::class.java)
            .post((object : HttpHandler(){
                override fun hasError() {}
                // Errors and empty replies change nothing, so the screen stays blank.
                override fun hasNoData() {}
                override fun dealMessage(msg: Message) {
                    // The model is assigned before setViewData runs, because setViewData reads
                    // only this field.
                    _TestingHistoryDetailModel = msg.obj as TestingHistoryDetailModel
                    setViewData()
                }
            }))
    }

    fun setViewData(){
        findViewById<TextView>(R.id.tm_testing_history_detail_layout_text1).text = _TestingHistoryDetailModel?.detectorName
        findViewById<TextView>(R.id.tm_testing_history_detail_layout_text2).text = _TestingHistoryDetailModel?.detectionTime
        findViewById<TextView>(R.id.tm_testing_history_detail_layout_text3).text = _TestingHistoryDetailModel?.detectionName
        findViewById<TextView>(R.id.tm_testing_history_detail_layout_text4).text = _TestingHistoryDetailModel?.goodsName
        //列表
        if (CcStringUtil.checkListNotEmpty(_TestingHistoryDetailModel?.smapList)){
            commomUtil.setRecyclerView(findViewById(R.id.tm_testing_history_detail_layout_list),1)
            _adapter = TestingSelectDetailAdapter(baseContext,_TestingHistoryDetailModel?.smapList!!)
            findViewById<RecyclerView>(R.id.tm_testing_history_detail_layout_list).adapter = _adapter
        }
        // The string "0" sets the switch to false. Any other status, including null or "1", sets
        // it to true.
        if (_TestingHistoryDetailModel?.status == "0"){
            findViewById<SwitchAtTestingTeViewOnlyShow>(R.id.tm_testing_history_detail_layout).setButtonType(false)
        }else{
            findViewById<SwitchAtTestingTeViewOnlyShow>(R.id.tm_testing_history_detail_layout).setButtonType(true)
        }
    }
}
