/*
 * Binds each template row's title and two tap targets, and forwards both to one listener as an int
 * code plus the row's model: 1 for a title tap, 0 for a confirmed delete. A delete tap opens a
 * two-button confirm dialog through MessageDialog.getIns, passing back the dialog kept in
 * messageDialog. Only the right-hand button reports the delete. The adapter never removes the item
 * itself; what follows is left to the listener.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeTemplateListModel

class GroupNoticeTemplateListAdapters(context: Context, items: List<GroupNoticeTemplateListModel>) :
        SuperAdapter<GroupNoticeTemplateListModel>(context, items, R.layout.tm_item_group_notice_template_list_layout) {
    /**
     * Holds the dialog last returned by getIns and hands it back on the next delete tap; all rows
     * share it.
     */
    internal var messageDialog: MessageDialog? = null
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GroupNoticeTemplateListModel?) {
        helper?.setText(R.id.tm_item_group_notice_template_list_layout_name, item?.title)
        // A title tap reports code 1 with this row's item.
        helper?.setOnClickListener(R.id.tm_item_group_notice_template_list_layout_name, object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (_GroupNoticeTemplateListAdapterListener != null) {
                    _GroupNoticeTemplateListAdapterListener!!._GroupNoticeTemplateListAdapterCallbacl(1, item!!)
                }
            }
        })

        helper?.setOnClickListener(R.id.tm_item_group_notice_template_list_layout_del, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener field is read inside onClickRight, so the listener in place at
                // confirm time gets the call, not the one set when the dialog opened.
                messageDialog = MessageDialog.getIns(context, messageDialog)
                        .setDialogTitle("确定删除该模板？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            // The left button does nothing here, and the item stays untouched.
                            override fun onClickLeft(v: View?) {

                            }

                            // Code 0 is sent only from this confirm path.
                            override fun onClickRight(v: View?) {
                                if (_GroupNoticeTemplateListAdapterListener != null) {
                                    _GroupNoticeTemplateListAdapterListener!!._GroupNoticeTemplateListAdapterCallbacl(0, item!!)
                                }
                            }

                        })
            }
        })
    }

    /**
     * While this is null, title taps do nothing, and delete still shows the dialog but confirming
     * it has no effect.
     */
    private var _GroupNoticeTemplateListAdapterListener: GroupNoticeTemplateListAdapterListener? = null
    fun get_GroupNoticeTemplateListAdapterListener(): GroupNoticeTemplateListAdapterListener? {
        return this._GroupNoticeTemplateListAdapterListener
    }

    fun set_GroupNoticeTemplateListAdapterListener(GroupNoticeTemplateListAdapterListener: GroupNoticeTemplateListAdapterListener?) {
        this._GroupNoticeTemplateListAdapterListener = GroupNoticeTemplateListAdapterListener
    }

    fun setGroupNoticeTemplateListAdapterListener(_GroupNoticeTemplateListAdapterListener: GroupNoticeTemplateListAdapterListener) {
        this._GroupNoticeTemplateListAdapterListener = _GroupNoticeTemplateListAdapterListener
    }

    /**
     * This adapter sends only type 1 (title tapped) or 0 (delete confirmed), always with a
     * non-null item.
     */
    interface GroupNoticeTemplateListAdapterListener {
        fun _GroupNoticeTemplateListAdapterCallbacl(type: Int, item: GroupNoticeTemplateListModel);
    }
}
