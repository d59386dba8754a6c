/*
 * Shows group events as rows with group name, event name, start time and group picture, and
 * requests the details of an event when its row is tapped. getSingevent posts the event id and the
 * current user's id to group/getgroupeventmsginfo in Object mode, so the reply reaches dealMessage
 * already converted to a SingleEvent.
 */
package com.pelnemex.manage.org.group.adapter

import android.content.Context
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.group.Model.HistoryEventModel
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class HistoryEventAdapter(context: Context, items: List<HistoryEventModel>)
    : SuperAdapter<HistoryEventModel>(context, items, R.layout.tm_group_history_event) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HistoryEventModel?) {
        helper?.setText(R.id.tm_history_event_fragment_item_groupname, item?.groupName)
        helper?.setText(R.id.tm_history_event_fragment_item_name, item?.eventName)
        // Kotlin string concatenation turns a null createTime into the text null after the label
        // rather than failing.
        helper?.setText(R.id.tm_history_event_fragment_item_time, "开始时间：" + item?.createTime)
        helper?.setImageByUrl(R.id.tm_history_event_fragment_item_head, item?.groupPicture)
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! throws on a row whose groupEventMsgId is null, so no request is sent for
                // that row.
                getSingevent(item?.groupEventMsgId!!)
            }

        })

    }

    //获取单个活动详情
    fun getSingevent(groupEventMsgId: String) {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "group/getgroupeventmsginfo")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "groupEventMsgId", groupEventMsgId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SingleEvent::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // msg.obj is cast to SingleEvent because setClass above names that type;
                        // changing one without the other would throw ClassCastException here.
                        var eventDetailbean: SingleEvent = msg.obj as SingleEvent
                    }

                    override fun hasError() {

                    }

                })
    }
}
