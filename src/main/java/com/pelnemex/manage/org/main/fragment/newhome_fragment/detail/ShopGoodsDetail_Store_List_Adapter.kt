/*
 * Binds a goods detail's evaluations, one ShopGoodsDetailModel2 per row, showing reviewer image,
 * name, purchase count, content, time, and praise and trample counts. The divider and both icons
 * are chosen per row from its position and tag strings. Each branch sets its view explicitly, so a
 * row bound again never keeps the previous item's state.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class ShopGoodsDetail_Store_List_Adapter( context: Context, items: List<ShopGoodsDetailModel2>) : SuperAdapter<ShopGoodsDetailModel2>(context, items, R.layout.tm_item_shop_goods_detail_store_list_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ShopGoodsDetailModel2?) {

        // The divider is hidden only at position 0, so three reviews show dividers on rows 1 and 2
        // only.
        if(layoutPosition == 0){
            helper?.setViewVisible(R.id.tm_item_shop_goods_detail_store_list_layout_line,View.GONE)
        }else{
            helper?.setViewVisible(R.id.tm_item_shop_goods_detail_store_list_layout_line,View.VISIBLE)
        }
        helper?.setImageByUrl(R.id.tm_item_shop_goods_detail_store_list_layout_image,item?.userImage)
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_name,item?.userName)
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_goumai,item?.purchaseNumber)
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_cont,item?.evaluationContent)
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_time,item?.evaluationTime)
        // Only the exact string "0" picks zan2; a null item, a null tag, "1" or any other value
        // gives zan1.
        if("0" == item?.praiseTags){
            helper?.setImageResource(R.id.tm_item_shop_goods_detail_store_list_layout_zan,R.mipmap.tm_item_shop_goods_detail_store_list_layout_zan2)
        }else{
            helper?.setImageResource(R.id.tm_item_shop_goods_detail_store_list_layout_zan,R.mipmap.tm_item_shop_goods_detail_store_list_layout_zan1)
        }

        // The trample icon follows the same rule, with cai2 for "0" and cai1 otherwise.
        if("0" == item?.trampleTags){
            helper?.setImageResource(R.id.tm_item_shop_goods_detail_store_list_layout_cai,R.mipmap.tm_item_shop_goods_detail_store_list_layout_cai2)
        }else{
            helper?.setImageResource(R.id.tm_item_shop_goods_detail_store_list_layout_cai,R.mipmap.tm_item_shop_goods_detail_store_list_layout_cai1)
        }
        // Counts are shown as the raw strings from the model, with no formatting.
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_zan_num,item?.praiseNumber)
        helper?.setText(R.id.tm_item_shop_goods_detail_store_list_layout_cai_num,item?.trampleNumber)
    }
}
