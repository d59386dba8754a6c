/*
 * Binds the goods-type rows shown on the coupon creation screen. Each row shows a type name and
 * either an item count or a prompt. Tapping any row calls getActShop on the host activity's
 * _NewCouponAddThirdFragment, so the context must be a NewCouponAddActivity or the cast fails.
 */
package com.pelnemex.manage.org.shopstore.couponnew.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.couponnew.NewCouponAddActivity
import com.pelnemex.manage.org.shopstore.couponnew.model.BottomShopListModel

class BottomShopListAdapter : SuperAdapter<BottomShopListModel?> {

    constructor(context: Context, items: List<BottomShopListModel?>) : super(context, items, R.layout.tm_item_bottom_shop_list_adapter_layout)

    public override fun onBind(holder: SuperViewHolder? , viewType: Int, layoutPosition: Int, bean: BottomShopListModel?) {
        // Hides the _view element on row 0 and shows it on every other row.
        if (layoutPosition == 0) {
            holder?.setViewVisible(R.id.tm_item_bottom_shop_list_adapter_layout_view, View.GONE)
        } else {
            holder?.setViewVisible(R.id.tm_item_bottom_shop_list_adapter_layout_view, View.VISIBLE)
        }

        // Kotlin's toString on a null name yields the text "null", and that text is what is
        // displayed.
        holder?.setText(R.id.tm_item_bottom_shop_list_adapter_layout_text1,bean?.goodsTypeName.toString())

        // Only a count of exactly 0 shows the prompt. A count of 3 gives 等3样商品, and a null bean or
        // count also lands here because null != 0, giving 等null样商品.
        if (bean?.goodsNum != 0){
            holder?.setText(R.id.tm_item_bottom_shop_list_adapter_layout_text2,"等" + bean?.goodsNum + "样商品" )
        } else {
            holder?.setText(R.id.tm_item_bottom_shop_list_adapter_layout_text2,"点击选择" )
        }

        //  弹出选择
        holder?.itemView?.setOnClickListener {
            (context as NewCouponAddActivity)._NewCouponAddThirdFragment?.getActShop()
        }

    }

}
