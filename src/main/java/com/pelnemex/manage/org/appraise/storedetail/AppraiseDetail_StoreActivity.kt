/*
 * Shows store reviews for userId. getHttpData posts userId to discover/queryStoreEvaluationInfo on
 * URLUtil.getBaseUrl(8090) and asks for a list of AppraiseDetail_StoreModel. The handler stores
 * that list and shows either the empty-state block or the RecyclerView. Only a non-empty list goes
 * on to setViewData, which puts AppraiseDetail_StoreAdapter over that same list. The layout and
 * ids are the same ones AppraiseDetail_ShopActivity uses.
 */
package com.pelnemex.manage.org.appraise.storedetail

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.util.StatusBarUtils

import java.util.ArrayList

class AppraiseDetail_StoreActivity: BaseActivity(){
    var _AppraiseDetail_StoreAdapter : AppraiseDetail_StoreAdapter?=null
    /**
     * Stays null until a response arrives. The adapter reads this same list object rather than a
     * copy made here.
     */
    var _AppraiseDetail_StoreModel : ArrayList<AppraiseDetail_StoreModel>?=null
    override fun setRootView() {
        setContentView(R.layout.tm_appraise_detail_layout)
    }
    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("查看评价")
        StatusBarUtils.with(this).setDrawerLayoutContentId(false, R.id.tm_appraise_detail_layout_all).setColor(resources.getColor(R.color.white)).init()
    }
    override fun getData() {
        getHttpData()
    }
    override fun initDefaultData(intent: Intent?) {
    }
    fun getHttpData(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"discover/queryStoreEvaluationInfo")
            .setParams("userId",userId)
            .setMode(HttpUtils.Mode.List).setClass(AppraiseDetail_StoreModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // The cast assumes the response object is the list requested through List mode
                    // and setClass. The list is assigned before the check because setViewData
                    // reads the field.
                    _AppraiseDetail_StoreModel=msg.obj as ArrayList<AppraiseDetail_StoreModel>
                    // Both views are set in each branch, so a response leaves exactly one of the
                    // empty-state block and the list visible.
                    if(CcStringUtil.checkListNotEmpty(_AppraiseDetail_StoreModel)){
                        findViewById<LinearLayout>(R.id.tm_appraise_detail_layout_list_nodata)?.visibility=View.GONE
                        findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list)?.visibility=View.VISIBLE
                        setViewData()
                    }else{
                        findViewById<LinearLayout>(R.id.tm_appraise_detail_layout_list_nodata)?.visibility=View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list)?.visibility=View.GONE
                    }
                }
            override fun hasError() {
            }

            override fun hasNoData() {
            }
        })

    }
    fun setViewData(){
        // This needs _AppraiseDetail_StoreModel to be set. dealMessage calls it only after a
        // non-empty check, and an earlier call would throw at the !! below.
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list),1)
        _AppraiseDetail_StoreAdapter=AppraiseDetail_StoreAdapter(baseContext,
            _AppraiseDetail_StoreModel!!
        )
        findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list)?.adapter=_AppraiseDetail_StoreAdapter
    }
}
