/*
 * Binds each goods entry into a ranked row showing its picture, a rank label and badge chosen by
 * row position, sales count, name and stock, and opens a goods detail screen when the row is
 * tapped. SuperAdapter calls onBind once per row with that row's layoutPosition. Each bind sets a
 * new ItemClickListener that holds that row's item, so a recycled row always opens the goods it
 * currently shows.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel

class NewStoreDetailTopAdapter(context: Context, items: MutableList<NewStoreDetailTopModel.GoodsInfoModel>) :
    SuperAdapter<NewStoreDetailTopModel.GoodsInfoModel>(context, items, R.layout.tm_item_find_top_layout) {

    /**
     * helper and item may both be null. Every call uses a safe call, so a null helper skips the
     * whole bind, and a null item passes null values to the setters.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewStoreDetailTopModel.GoodsInfoModel?) {
        helper?.setImageByLocal(R.id.tm_item_find_top_layout_image,item?.goodsPicture)

        // Only positions 0 to 2 get a rank label and badge here; from position 3 on, the top
        // label's text and background are cleared.
        when(layoutPosition){
            0 -> {
                helper?.setText(R.id.tm_item_find_top_layout_top,"销量NO.1")
                helper?.setBackgroundResource(R.id.tm_item_find_top_layout_top,R.mipmap.tm_item_find_top_1)
            }
            1 -> {
                helper?.setText(R.id.tm_item_find_top_layout_top,"销量NO.2")
                helper?.setBackgroundResource(R.id.tm_item_find_top_layout_top,R.mipmap.tm_item_find_top_2)
            }
            2 -> {
                helper?.setText(R.id.tm_item_find_top_layout_top,"销量NO.3")
                helper?.setBackgroundResource(R.id.tm_item_find_top_layout_top,R.mipmap.tm_item_find_top_3)
            }
            else -> {
                // Resetting the text and setting the background to 0 keeps a recycled view that
                // once showed a top-three badge from carrying it into a lower row.
                helper?.setText(R.id.tm_item_find_top_layout_top,"")
                helper?.setBackgroundResource(R.id.tm_item_find_top_layout_top,0)
            }
        }

        // Sales count, name and stock are passed to setText exactly as stored on the item.
        helper?.setText(R.id.tm_item_find_top_layout_num,item?.saleNum)
        helper?.setText(R.id.tm_item_find_top_layout_name,item?.goodsName)
        helper?.setText(R.id.tm_item_find_top_layout_text,item?.stockNums)

        helper?.itemView?.setOnClickListener(ItemClickListener(item))
    }

    /**
     * The item is captured when the row is bound. A tap navigates only if goodsId passes
     * CcStringUtil.checkNotEmpty; otherwise the tap does nothing.
     */
    private class ItemClickListener(val item:NewStoreDetailTopModel.GoodsInfoModel?):View.OnClickListener{
        override fun onClick(it: View?) {

            if(CcStringUtil.checkNotEmpty(item?.goodsId)){
                CommomUtil.getIns().goToShopDeatilActivity(item?.goodsId)
            }

        }

    }


}
