/*
 * Binds each manager entry into a row, using the same item layout as NewManageMentMainAdapter.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageDetailModel

class NewManageDetailPersongAdapter(
        context: Context,
        items: MutableList<NewManageDetailModel.managersModel>) :
        SuperAdapter<NewManageDetailModel.managersModel>(context, items, R.layout.tm_item_new_manage_ment_main_adapter_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewManageDetailModel.managersModel?) {
        // Null item fields go to the helper as they are, with no !! check, unlike the other
        // adapters here.
        helper?.setImageByUrl(R.id.tm_item_new_manage_ment_main_adapter_layout_image, item?.headImgUrl)
        helper?.setText(R.id.tm_item_new_manage_ment_main_adapter_layout_name, item?.name)
    }
}
