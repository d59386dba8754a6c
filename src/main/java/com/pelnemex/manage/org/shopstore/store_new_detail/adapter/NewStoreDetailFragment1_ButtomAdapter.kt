/*
 * Fills each label chip in a store goods row with the text of one LabelsModel. It is the nested
 * adapter that NewStoreDetailFragment1Adapter attaches to a row's label list, and it keeps no
 * state and handles no clicks.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailModel

class NewStoreDetailFragment1_ButtomAdapter(context: Context, items: MutableList<NewStoreDetailModel.LabelsModel>) : SuperAdapter<NewStoreDetailModel.LabelsModel>(
    context, items,
    R.layout.tm_item_find_type_buttom_layout
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailModel.LabelsModel?
    ) {
        helper?.setText(R.id.tm_item_find_type_buttom_layout_text,item?.label)
    }
}
