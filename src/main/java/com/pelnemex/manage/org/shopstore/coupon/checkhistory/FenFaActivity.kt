/*
 * Loads and lists the distribution records for one coupon. initDefaultData reads the ticket id
 * from the intent. getData then posts that id with userId to the send-ticket history endpoint. The
 * handler's dealMessage casts the reply to a FenFaModel list and, only when it has rows, shows the
 * list through a FenFaAdapter.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

import kotlinx.android.synthetic.main.tm_fenfa_history_layout.*

/**
 *
 * 分发通知人员情况记录
 *
 */
class FenFaActivity : BaseActivity() {
    var _ticketId: String? = null
    var _FenFaModel_list: ArrayList<FenFaModel>? = null

    override fun setRootView() {
        setContentView(R.layout.tm_fenfa_history_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ticketId = intent?.getStringExtra("_ticketId")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("分发情况")

    }

    override fun getData() {
        getHttpData()
    }

    fun getHttpData() {
        // The ticket id must have been passed in, or the !! assertion throws before the request is
        // sent. List mode together with setClass asks for the reply as FenFaModel items.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/getSendTicketHistory")
                .setParams("userId", userId, "ticketId", _ticketId!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(FenFaModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _FenFaModel_list = (msg.obj as ArrayList<FenFaModel>)
                        // Only a non-empty result changes what is visible. An empty reply,
                        // hasError and hasNoData all leave the layout in its initial state.
                        if (CcStringUtil.checkListNotEmpty(_FenFaModel_list)) {
                            tm_fenfa_history_layout_list_nodata.visibility = View.GONE
                            tm_fenfa_history_layout_list.visibility = View.VISIBLE
                            // The layout manager is set up here, inside the callback, so it is
                            // configured again on every successful load.
                            commomUtil.setRecyclerView(tm_fenfa_history_layout_list, LinearLayoutManager.VERTICAL)
                            tm_fenfa_history_layout_list.adapter = FenFaAdapter(baseContext, _FenFaModel_list!!)
                        }
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }
}
