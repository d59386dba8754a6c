/*
 * Binds each goods entry of NewStoreDetailFragment2Model into a row showing its picture, name,
 * score, two count fields and an optional nested list of labels. The labels are drawn by
 * NewStoreDetailFragment2ChildAdapter inside a RecyclerView taken from the row's item view. The
 * list is shown with a fresh child adapter when labels exist, and is emptied and hidden when they
 * don't. The row registers no click handlers.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment2Model

class NewStoreDetailFragment2Adapter(context: Context, items: MutableList<NewStoreDetailFragment2Model.VolumeGoodsInfoModel>) : SuperAdapter<NewStoreDetailFragment2Model.VolumeGoodsInfoModel>(
    context, items,
    R.layout.tm_item_new_store_detail_fragment2_layout
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailFragment2Model.VolumeGoodsInfoModel?
    ) {
        helper?.setImageByLocal(R.id.tm_item_new_store_detail_fragment2_layout_image,item?.goodsPicture)
        helper?.setText(R.id.tm_item_new_store_detail_fragment2_layout_name,item?.goodsName)
        helper?.setText(R.id.tm_item_new_store_detail_fragment2_layout_fen,item?.goodsScore)
        helper?.setText(R.id.tm_item_new_store_detail_fragment2_layout_yuexiao,item?.num)
        helper?.setText(R.id.tm_item_new_store_detail_fragment2_layout_num,item?.showNum)

        // The nested list is looked up on every bind because the row view can be recycled from
        // another position.
        var list=helper?.itemView?.findViewById<RecyclerView>(R.id.tm_item_new_store_detail_fragment2_layout_list)
        // setRecyclerView is reapplied and a new child adapter is built on each bind that has
        // labels.
        if(CcStringUtil.checkListNotEmpty(item?.labels)){
            CommomUtil.getIns().setRecyclerView(list,2)
            list?.visibility=View.VISIBLE

            list?.adapter=NewStoreDetailFragment2ChildAdapter(context,item?.labels!!)
        }else{
            // Clearing the adapter as well as hiding the list keeps a recycled row from holding
            // the label chips of the item it showed before.
            list?.adapter=null
            list?.visibility=View.GONE
        }
    }
}
