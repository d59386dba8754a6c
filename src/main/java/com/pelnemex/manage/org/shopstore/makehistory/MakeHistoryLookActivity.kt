/*
 * Shows the production history of one goods item in a RecyclerView and reloads it whenever the
 * search text or the sort order changes. initDefaultData reads the store model from Paper and the
 * goods id from the intent. A text edit sets _condition, and a choice in MakeHistoryLookPop sets
 * _orderBy through the callback; both then call getHttpData. Each request takes a sequence number,
 * and a reply whose number is no longer the latest is dropped, so an older reply cannot overwrite
 * a newer one.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_make_history_look_layout.*

/**
 *  商品生产的历史--查看分类
 */
class MakeHistoryLookActivity : BaseActivity(), MakeHistoryLookPopAdapter.MakeHistoryLookPopListener {

    var _ShopStoreModel: ShopStoreModel? = null     //商家信息
    var _goodsId : String? = null                   //商品id
    var _condition = ""                             //筛选条件
    var _orderBy = "timeDesc"                        //排序字段
    var _MakeGistoryLookPop : MakeHistoryLookPop? = null    //弹窗
    // Raised by every getHttpData call; each reply handler compares the value it captured against
    // this field.
    private var _requestSeq = 0                     //最新请求序号

    override fun setRootView() {
        setContentView(R.layout.tm_make_history_look_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("分类查看")

        //检索
        tm_make_history_look_find_text.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A blank text resets the condition to empty instead of keeping the last search.
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    _condition = s.toString()
                }else{
                    _condition = ""
                }
                // Every edit sends a request, so typing three characters sends three, and only the
                // reply to the last one is shown.
                getHttpData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //点击排序
        tm_make_history_look_find_name.setOnClickListener {
            setPopWind()
        }
    }

    override fun getData() {
        getHttpData()
    }

    //排序弹窗
    fun setPopWind(){
        // A new popup is built on every click, replacing the reference used by the callback to
        // dismiss it.
        _MakeGistoryLookPop = MakeHistoryLookPop(this)
        _MakeGistoryLookPop?.let {
            it.show(tm_make_history_look_find_layout)
        }
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        // Stays null if the intent lacks the extra, and getHttpData's !! then throws.
        _goodsId = intent?.getStringExtra("_goodsId")
    }

    fun getHttpData(){
        // For example, three quick calls capture 1, 2 and 3; when replies 1 and 2 arrive,
        // _requestSeq is 3, so they return early.
        val seq = ++_requestSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getgoodsmakehistorylist")
                .setParams("userId",CommomUtil.getIns().userInfoForPaper.id
                        ,"storeId",_ShopStoreModel?.storeInfo?.storeId!!
                        ,"condition",_condition,"goodsId",_goodsId!!,"orderBy",_orderBy)
                .setMode(HttpUtils.Mode.List)
                .setClass(MakeHistoryModel::class.java)
                .post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        if(seq != _requestSeq) return
                        val list = msg.obj as ArrayList<MakeHistoryModel>
                        // An empty result comes to hasNoData, which clears the shown list.
                        if(CcStringUtil.checkListNotEmpty(list)){
                            // Each successful reply gets a fresh adapter holding only that result,
                            // replacing the previous list.
                            commomUtil.setRecyclerView(tm_make_history_look_find_list,1)
                            val adapter = MakeHistoryFirstAdapter(baseContext,list)
                            tm_make_history_look_find_list.adapter = adapter
                        }
                    }

                    override fun hasNoData() {
                        // A stale empty reply is ignored, so it cannot clear a newer result.
                        if(seq == _requestSeq) tm_make_history_look_find_list.adapter = null
                    }

                    // An error leaves whatever list is already shown.
                    override fun hasError() {
                    }

                }
            )
    }

    override fun _MakeHistoryLookPopCallbacl(item: String) {
        _MakeGistoryLookPop?.let {
            it.dismiss()
        }
        // Any key other than the three named ones gets the ascending-quantity label; the popup
        // sends numAsc for that case.
        when(item){
            "timeDesc" -> tm_make_history_look_find_name.text = "时间由近及远"
            "numDesc" -> tm_make_history_look_find_name.text = "数量由大到小"
            "timeAsc" -> tm_make_history_look_find_name.text = "时间由远及近"
            else -> tm_make_history_look_find_name.text = "数量由小到大"
        }
        // Stored before reloading so the new request is sorted by the chosen key.
        _orderBy = item
        getHttpData()
    }
}
