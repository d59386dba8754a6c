/*
 * Binds each child row of a notice detail to its model, showing an image resource, a text taken
 * from `_islooktupe` and a name.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeDetailChildModel

class GroupNoticeDetailChildAdapter(context: Context,
                                    items: MutableList<GroupNoticeDetailChildModel>) : SuperAdapter<GroupNoticeDetailChildModel>(context, items,
        R.layout.tm_item_group_notice_detail_child_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int,
                        item: GroupNoticeDetailChildModel?) {
        // `_image` is used as a drawable resource id.
        helper?.setImageResource(R.id.tm_item_group_notice_detail_layout_image, item?._image!!)
        // Text and name are passed straight through, so a null item gives null values to setText.
        helper?.setText(R.id.tm_item_group_notice_detail_layout_text, item?._islooktupe)
        helper?.setText(R.id.tm_item_group_notice_detail_layout_name, item?._name)
    }
}
