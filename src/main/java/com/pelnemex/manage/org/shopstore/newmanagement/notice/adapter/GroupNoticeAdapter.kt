/*
 * Binds one row of a group-notice list. Each row shows the content, the publisher with the
 * start~end time, a stop button, a marker and a selection icon. Tapping the content opens
 * GroupNoticeDetailActivity with the row's model. Tapping stop asks for confirmation, then posts a
 * stop request; a reply makes the hosting GroupNoticeActivity reload its data. The adapter-wide
 * `_isSelect` and `hasline` settings apply to every row, while each row's selected state lives in
 * its model.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter

import android.content.Context
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity
import com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeDetailActivity
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeModel
import org.jetbrains.anko.startActivity

class GroupNoticeAdapter(context: Context,
                         items: MutableList<GroupNoticeModel>,
                         var _isSelect: Boolean,
                         var hasline: Int,
                         var _teamId: String) : SuperAdapter<GroupNoticeModel>(context, items,
    R.layout.tm_item_group_notice_layout) {
    /**
     * Passed back into MessageDialog.getIns on every stop tap and replaced with what it returns.
     */
    internal var messageDialog: MessageDialog? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int,
                        item: GroupNoticeModel?) {
        val isselect = item?.getSelect()
        helper?.setText(R.id.tm_item_group_notice_layout_cont, item?.getContent())
        helper?.setText(R.id.tm_item_group_notice_layout_name_time,
                "${item?.getPromulgator()}　${item?.getStartTime()}~${item?.getEndTime()}")
        // `hasline` is one value for the whole list: the stop button shows on every row only when
        // it is 0, and on none otherwise.
        if (hasline == 0) {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_stop, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_stop, View.GONE)
        }
        // Compared as the string "1", so any other value, or a null item, hides the marker.
        if (item?.isCommond() == "1") {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_isoften, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_isoften, View.GONE)

        }
        // The selected flag is stored in the model, not the view holder. Flipping it and rebinding
        // every row keeps the right icon when views are recycled.
        helper?.setOnClickListener(R.id.tm_item_group_notice_layout_select,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        item?.setSelect(!item.getSelect()!!)
                        notifyDataSetHasChanged()
                    }
                })
        // Uses the flag read at the start of this bind. A toggle shows up through the rebind
        // triggered above.
        if (isselect!!) {
            helper?.setImageResource(R.id.tm_item_group_notice_layout_select,
                    R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            helper?.setImageResource(R.id.tm_item_group_notice_layout_select,
                    R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
        // Hides or shows the selection icon on all rows together; setIsSelect changes it at
        // runtime.
        if (_isSelect) {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_select, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_group_notice_layout_select, View.GONE)
        }
        helper?.setOnClickListener(R.id.tm_item_group_notice_layout_cont, object : View.OnClickListener {
            override fun onClick(v: View) {
                // The whole model is handed to the detail screen under the extra key "_item".
                context.startActivity<GroupNoticeDetailActivity>("_item" to item)
            }

        })
        helper?.setOnClickListener(R.id.tm_item_group_notice_layout_stop, object : View.OnClickListener {
            override fun onClick(v: View) {
                messageDialog = MessageDialog.getIns(context, messageDialog).setDialogTitle("是否停止这条公告？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickRight(v: View) {
                                // Only the right button sends the stop request; the left button
                                // just leaves the dialog.
                                setStopNotice(item?.getNoticeId()!!)
                            }

                            override fun onClickLeft(v: View) {

                            }
                        })
            }
        })
    }

    /**
     * Sends the current user's id, this adapter's `_teamId` and the notice id. The URL is the base
     * URL built from 8050 plus the stopNotice path.
     */
    fun setStopNotice(noticeId: String) {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/stopNotice")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "teamId",
                        _teamId, "noticeId", noticeId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun hasNoData() {
                    }

                    // Only a returned message triggers the reload. The empty-data and error
                    // callbacks do nothing, so the list stays as it was.
                    override fun dealMessage(msg: Message) {
                        (context as GroupNoticeActivity).getThisHttpData()
                    }

                    override fun hasError() {
                    }
                })
    }

    /**
     * Changes selection mode for the whole list and rebinds every row, so each one re-applies the
     * icon visibility.
     */
    fun setIsSelect(isSelect: Boolean) {
        _isSelect = isSelect
        notifyDataSetHasChanged()
    }
}
