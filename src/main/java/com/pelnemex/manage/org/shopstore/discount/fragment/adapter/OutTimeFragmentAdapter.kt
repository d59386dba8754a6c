/*
 * Binds rows of ended promotions without any click handling. The type picks the title and icon,
 * and the info text and formatted start and end times fill the rest of the row.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.Util.getChangeTime
import com.pelnemex.manage.org.shopstore.discount.fragment.DisCountChildModel

class OutTimeFragmentAdapter(context: Context, items: MutableList<DisCountChildModel>) : SuperAdapter<DisCountChildModel>(context, items, R.layout.item_discont_outtime_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DisCountChildModel?) {
        // The rows are the goods promotions' (GoodsOutTimeFragment), so as in GoodsFragmentAdapter
        // only type "3" gets the goods-discount title and image; any other the full-reduction one.
        if ("3"==item?.type){
            helper?.setText(R.id.item_discount_layout_shopname,"商品折扣活动")
            helper?.setImageResource(R.id.item_discount_layout_image,R.mipmap.tm_item_disconunt_image6)
        }else{
            helper?.setText(R.id.item_discount_layout_shopname,"商品满减活动")
            helper?.setImageResource(R.id.item_discount_layout_image,R.mipmap.tm_item_disconunt_image5)
        }
        // Every row gets the same image7 badge whatever its status, unlike the status-driven badge
        // in GoodsFragmentAdapter.
        helper?.setImageResource(R.id.item_discount_layout_image2,R.mipmap.tm_item_disconunt_image7)
        helper?.setText(R.id.item_discount_layout_text1,item?.selectedInfo)
        helper?.setText(R.id.item_discount_layout_text2,item?.disInfo)
        // As in the other adapter, a null or non-numeric startTime or endTime throws during
        // binding instead of showing an empty field.
        helper?.setText(R.id.item_discount_layout_text3,"开始时间 "+getChangeTime(item?.startTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))
        helper?.setText(R.id.item_discount_layout_text4,"结束时间 "+getChangeTime(item?.endTime!!.toLong(), "yyyy.MM.dd HH:mm:ss"))
    }
}
