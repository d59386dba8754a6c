/*
 * Lists group managers with avatar and name, plus a delete button that is hidden while isSelect is
 * true. Tapping delete opens a confirm dialog, and only its right button acts: it calls delMamage
 * on the host with the manager's friendId, so the context must be an AddGroupManagerActivity.
 */
package com.pelnemex.manage.org.group.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.group.AddGroupManagerActivity
import com.pelnemex.manage.org.group.Model.AddGroupManagerModel

/**
 * @Description: 管理人员
 */

class MyGroupManagerAdapter(context: Context, items: ArrayList<AddGroupManagerModel.ManagerInfoModel>
                            , var isSelect: Boolean)
    : SuperAdapter<AddGroupManagerModel.ManagerInfoModel>(context, items, R.layout.tm_group_manager_item) {
    /**
     * Shared by all rows: each tap passes the previous dialog back into MessageDialog.getIns and
     * stores what that call returns.
     */
    internal var messageDialog: MessageDialog? = null
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AddGroupManagerModel.ManagerInfoModel?) {

        // Both branches set the visibility, so every bind matches isSelect whatever state the
        // row's view had before.
        if (isSelect) {
            helper?.setViewVisible(R.id.tm_group_manager_del, View.GONE)
        } else {
            helper?.setViewVisible(R.id.tm_group_manager_del, View.VISIBLE)
        }

        helper?.setImageByUrl(R.id.tm_group_manager_head, item?.headImgUrl)
        helper?.setText(R.id.tm_group_manager_name, item?.userName)
        helper?.setOnClickListener(R.id.tm_group_manager_del, object : View.OnClickListener {
            override fun onClick(v: View?) {
                messageDialog = MessageDialog.getIns(context, messageDialog)
                        .setDialogTitle("是否删除该管理员？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickLeft(v: View?) {
                            }

                            // The !! throws if the manager's friendId is null, so delMamage only
                            // ever receives a non-null id.
                            override fun onClickRight(v: View?) {
                                (context as AddGroupManagerActivity).delMamage(item?.friendId!!)
                            }

                        })

            }
        })
    }
}
