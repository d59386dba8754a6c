/*
 * Lists contacts with avatar and name and turns a tap on a row into a POST to group/groupmakeover
 * for the group in _groupId. A successful reply shows a toast and finishes the host screen, so the
 * adapter must be built with a ChangeManagementListActivity as its context.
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
import com.pelnemex.manage.org.group.ChangeManagementListActivity
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

/**
 * @Description:
 * 转让群组
 */

class ChangeAdapter1(context: Context, items: ArrayList<ContactsBean>, var _groupId: String)
    : SuperAdapter<ContactsBean>(context, items, R.layout.tm_change_management_item) {

    /**
     * The click listener is set again on every bind and captures that bind's item, so a tap sends
     * the member the row is showing at that moment.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ContactsBean?) {
        helper?.setImageByUrl(R.id.tm_change_manager_head, item?.headImgUrl)
        helper?.setText(R.id.tm_change_manager_name, item?.userName)
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Params go as key/value pairs: the signed-in user's id, _groupId, and the row's
                // friendId as memberId. The !! on either id throws before any request is made if
                // that id is null.
                HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8090) + "group/groupmakeover")
                        .setParams(*arrayOf("userId", CommomUtil.getIns().userInfoForPaper?.id!!, "groupId", _groupId, "memberId", item?.friendId!!))
                        .setMode(HttpUtils.Mode.Flag)
                        .post(object : HttpHandler() {

                            override fun hasNoData() {
                            }

                            override fun dealMessage(msg: Message) {
                                CommomUtil.getIns().showToast("转让成功！")
                                (context as ChangeManagementListActivity).finish()
                            }

                            override fun hasError() {
                            }
                        })
            }
        })
    }
}
