/*
 * Shows goods reviews for userId. getHttpData posts userId to discover/queryGoodsEvaluationInfo on
 * URLUtil.getBaseUrl(8090) and asks for a list of AppraiseDetail_GoodsModel. The handler keeps
 * that list and then shows either the empty-state block or the RecyclerView. Only a non-empty list
 * leads to setViewData, which puts AppraiseDetail_ShopAdapter over that same list. The screen
 * layout and its ids are the same ones AppraiseDetail_StoreActivity uses.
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

class AppraiseDetail_ShopActivity: BaseActivity(){
    var _AppraiseDetail_ShopAdapter : AppraiseDetail_ShopAdapter?=null
    /**
     * Holds the last list from the server and stays null until the first response. The adapter is
     * built over this same list object.
     */
    var _AppraiseDetail_GoodsModel : ArrayList<AppraiseDetail_GoodsModel>?=null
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
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"discover/queryGoodsEvaluationInfo")
            .setParams("userId",userId)
            .setMode(HttpUtils.Mode.List).setClass(AppraiseDetail_GoodsModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // The cast assumes the response object is the list asked for through List mode
                    // and setClass. The list is stored before the check so that setViewData can
                    // read it.
                    _AppraiseDetail_GoodsModel=msg.obj as ArrayList<AppraiseDetail_GoodsModel>
                    // Each branch sets both views, so after a response only one of the empty-state
                    // block and the list is visible.
                    if(CcStringUtil.checkListNotEmpty(_AppraiseDetail_GoodsModel)){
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
        // _AppraiseDetail_GoodsModel must already be set. The shown caller is dealMessage, after
        // its non-empty check, and an earlier call would throw at the !! below.
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list),1)
        _AppraiseDetail_ShopAdapter=AppraiseDetail_ShopAdapter(baseContext,
            _AppraiseDetail_GoodsModel!!
        )
        findViewById<RecyclerView>(R.id.tm_appraise_detail_layout_list)?.adapter=_AppraiseDetail_ShopAdapter
    }
}
