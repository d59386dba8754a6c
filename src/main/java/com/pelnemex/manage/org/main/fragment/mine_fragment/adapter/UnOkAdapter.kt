/*
 * Binds IsOkModel items into the same tm_isok row used by IsOkAdapter, showing name and date, and
 * follows the same flow. Tapping a row looks up the full event by its id, and a successful reply
 * opens the event's details screen. The lookup uses the event/searchonce endpoint on port 8080 and
 * parses the reply as one SingleEvent.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter

import android.content.Context
import android.os.Message
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.IsOkModel

class UnOkAdapter : SuperAdapter<IsOkModel> {
    constructor(context: Context, items: MutableList<IsOkModel>) : super(context, items, R.layout.tm_isok)

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: IsOkModel?) {
        holder?.setText(R.id.tm_isok_text2, item?.eventName)
        holder?.setText(R.id.tm_isok_text1, item?.date)
        // The click reads eventId from the item captured at bind time, not from the adapter's list
        // at click time.
        holder?.itemView!!.setOnClickListener {
            val eventId = item?.eventId //这个要根据id查询事件
            getSingevent(eventId!!)

        }

    }


    /**
     * Posts both the logged-in user's id from CommomUtil and the event id; HttpUtils delivers the
     * parsed result to the handler below.
     */
    fun getSingevent(eventId: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/searchonce")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "eventId", eventId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SingleEvent::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The cast relies on setMode(Object) with setClass(SingleEvent) producing
                        // exactly one SingleEvent in msg.obj.
                        val singleEvent = msg.obj as SingleEvent
//                        跳转到事件详情界面
                        CommomUtil.getIns().goToDetailsActivity(singleEvent)

                    }

                    override fun hasError() {

                    }
                })
    }


}
