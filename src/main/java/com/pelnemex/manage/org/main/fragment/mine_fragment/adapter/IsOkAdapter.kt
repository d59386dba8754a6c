/*
 * Shows each IsOkModel as a tm_isok row with its event name and date, and makes the row clickable.
 * A click sends the row's event id, together with the current user's id, to event/searchonce on
 * port 8080. HttpUtils is told to parse the reply as a single SingleEvent object. The handler then
 * opens the details screen with that event through CommomUtil.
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

class IsOkAdapter : SuperAdapter<IsOkModel> {
    constructor(context: Context, items: MutableList<IsOkModel>) : super(context, items, R.layout.tm_isok)


    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: IsOkModel?) {
        holder?.setText(R.id.tm_isok_text2, item?.eventName)
        holder?.setText(R.id.tm_isok_text1, item?.date)
        // The listener captures this bind's item, so a tap looks up the event currently shown in
        // the row; rebinding replaces the listener.
        holder?.itemView?.setOnClickListener { _ ->
            // 这个事件还要根据id查询这个事件的具体信息
            val eventId = item?.eventId
            getSingevent(eventId!!)

        }
    }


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
                        // In Object mode, msg.obj holds the instance of the class passed to
                        // setClass, which is why this cast matches.
                        val singleEvent = msg.obj as SingleEvent
                        CommomUtil.getIns().goToDetailsActivity(singleEvent)
                    }

                    override fun hasError() {

                    }
                })
    }
}
