/*
 * Adapts a mutable list of NewManageDetailModel items to the progress-bar detail row layout
 * through SuperAdapter. onBind sets nothing, so every row appears exactly as the layout inflates
 * it.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageDetailModel

class AddNewGroupDivideAdapter(context: Context, items: MutableList<NewManageDetailModel>) :
    SuperAdapter<NewManageDetailModel>(context, items, R.layout.tm_item_new_manage_detail_layout_progressbar) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewManageDetailModel?) {
    }
}
