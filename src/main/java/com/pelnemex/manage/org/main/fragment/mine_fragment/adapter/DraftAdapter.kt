/*
 * Lists draft events by name in two modes chosen by isShow, which setSelectButton sets before
 * rebinding every row. In selection mode each row shows a status image and a tap toggles that
 * item's select flag and tells the OnAllSelectListener; otherwise a tap fetches the draft through
 * getSingevent and opens it with goToDraftActivity.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter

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
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.DraftModel

class DraftAdapter(context: Context, items: List<DraftModel>) : SuperAdapter<DraftModel>(context, items,R.layout.tm_item_draft) {
    /**
     * Same list reference passed to SuperAdapter, so select flags changed here show on the next
     * rebind.
     */
    var items= items
    var isShow:Boolean?=false

    /**
     * Fired after a row's select flag is toggled in selection mode.
     */
    interface OnAllSelectListener {
        fun OnAllSelectListenerCallBcak()
    }

    /** 监听事件 */
    var _onAllSelectListener: OnAllSelectListener? = null

    fun setOnAllSelectListener(onAllSelectListener: OnAllSelectListener) {
        _onAllSelectListener = onAllSelectListener
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DraftModel?) {

        helper?.setText(R.id.tm_draft_text2,item?.eventname)

        // A null item or null select flag throws here; true shows tm_service_disable.
        if (item?.select!!) {
            helper?.setImageResource(R.id.tm_draft_image,R.mipmap.tm_service_disable)
        }else{
            helper?.setImageResource(R.id.tm_draft_image,R.mipmap.tm_service_enable)
        }


        if (isShow!!){
            helper?.setViewVisible(R.id.tm_draft_image,View.VISIBLE)
            helper?.setOnClickListener(R.id.tm_draft_bg){

            }
            helper?.setOnClickListener(R.id.tm_draft_bg){
                // Flips the flag in place, rebinds the rows so the image updates, then notifies
                // the listener.
                item!!.select=!item.select!!
                notifyDataSetHasChanged()
                _onAllSelectListener?.OnAllSelectListenerCallBcak()

            }
        }else{
            helper?.setViewVisible(R.id.tm_draft_image,View.GONE)
            helper?.setOnClickListener(R.id.tm_draft_bg){

            }
            helper?.setOnClickListener(R.id.tm_draft_bg){
                // The draft's id becomes the event id and must be non-null.
                getSingevent(item!!.id!!)
            }
        }







    }
    /**
     * Posts userId and eventId to event/searchdraftonce, parses the reply as a SingleEvent, stores
     * eventId in its draftId and passes it to goToDraftActivity with "1"; empty and failed replies
     * do nothing.
     */
    fun getSingevent(eventId:String){
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080)+"event/searchdraftonce")
                .setParams(
                        "userId",CommomUtil.getIns().userInfoForPaper.id,
                        "eventId",eventId
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(SingleEvent::class.java)
                .post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                val singleEvent= msg.obj as SingleEvent
                singleEvent?.draftId=eventId
                CommomUtil.getIns().goToDraftActivity("1",singleEvent)
            }

            override fun hasNoData() {


            }

            override fun hasError() {
            }
        })
        }
   public fun setSelectButton(isShow:Boolean){
        this.isShow=isShow
        notifyDataSetChanged()
    }
}
