/*
 * Renders each label of a NewStoreDetailFragment2Model goods entry as one text chip. It is the
 * child adapter that NewStoreDetailFragment2Adapter attaches to its nested label list, and binding
 * only sets the label text, with no state or click handling.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment2Model

class NewStoreDetailFragment2ChildAdapter(context: Context, items: MutableList<NewStoreDetailFragment2Model.VolumeGoodsInfoModel.LabelsModel>) : SuperAdapter<NewStoreDetailFragment2Model.VolumeGoodsInfoModel.LabelsModel>(
    context, items,
    R.layout.tm_item_new_store_detail_fragment2_child_layout
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailFragment2Model.VolumeGoodsInfoModel.LabelsModel?
    ) {
        helper?.setText(R.id.tm_item_new_store_detail_fragment2_child_layout_text,item?.label)
    }
}
