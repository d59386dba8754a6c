/*
 * Binds each store goods entry into a manage-list row showing its picture, name, specification,
 * units and stock count. The row opens the goods detail screen only when its select image is
 * tapped, and only for a goods id that passes CcStringUtil.checkNotEmpty.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailModel

class NewStoreDetailFragment3Adapter(context: Context, items: MutableList<NewStoreDetailModel>) : SuperAdapter<NewStoreDetailModel>(
    context, items,
    R.layout.tm_item_new_goods_manage_list_layout
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailModel?
    ) {
        helper?.setImageByLocal(R.id.tm_item_new_goods_manage_list_list_image,item?.goodsPictures)
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_name,item?.goodsNames)
        // The specification and the stock count follow fixed text prefixes. A null value is
        // printed as the text null by the concatenation and the template.
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_type,"规格："+item?.goodsSpecifications)
        // The goodsUnits value is written into the money view as it stands.
        helper?.setText(R.id.tm_item_new_goods_manage_list_list_money,item?.goodsUnits)

        helper?.setText(R.id.tm_item_new_goods_manage_list_list_next,"库存${item?.stockNums}")

        // Only the select image is clickable, not the whole row.
        helper?.setOnClickListener(R.id.tm_item_new_goods_manage_list_list_selectimage,
            View.OnClickListener {
                if(CcStringUtil.checkNotEmpty(item?.goodsIds)){
                    CommomUtil.getIns().goToShopDeatilActivity(item?.goodsIds)
                }
            })
    }
}
