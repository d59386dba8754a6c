/*
 * Binds each discount activity row: it picks an icon from activeType and fills in the name, the
 * creation date and the activity period. It shows a createDateString header only when isShow is
 * true, and it maps the state code to a status badge backed by mipmap images. Tapping a row opens
 * StoreDetailActivity with the row's activeId as the "_activeId" extra.
 */
package com.pelnemex.manage.org.shopstore.coupon.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.detail.StoreDetailActivity
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPayMode
import org.jetbrains.anko.startActivity

class ShopPayAdapter(context: Context, items: MutableList<CouponPayMode>) : SuperAdapter<CouponPayMode>(context, items, R.layout.tm_item_shop_pay_adapter_layout) {

    /**
     * A null holder turns every call into a no-op. A null item gets past the icon and text calls
     * but fails at the isShow check below.
     */
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponPayMode?) {
        // activeType is a code, not a URL: "0" is a discount (折), any other value a full-reduction
        // (满), as in StorePayAdapter and the discount lists' images.
        holder?.setImageResource(R.id.tm_item_shop_pay_adapter_layout_head, if ("0" == item?.activeType) R.mipmap.tm_item_disconunt_image2 else R.mipmap.tm_item_disconunt_image1)
        holder?.setText(R.id.tm_item_shop_pay_adapter_layout_name, item?.activeName)
        holder?.setText(R.id.tm_item_shop_pay_adapter_layout_text, item?.createDate)
        holder?.setText(R.id.tm_item_shop_pay_adapter_layout_time, item?.activeDate)
        // isShow must be non-null. A null item or a null isShow throws NullPointerException here,
        // after the icon and the three texts above are already set.
        if (item?.isShow!!) {
            holder?.setViewVisible(R.id.tm_item_shop_pay_adapter_layout_date, View.VISIBLE)
            holder?.setText(R.id.tm_item_shop_pay_adapter_layout_date, item?.createDateString)
        } else {
            holder?.setViewVisible(R.id.tm_item_shop_pay_adapter_layout_date, View.GONE)
        }

        // "0" is unpublished, "1" in progress, "2" ended, "3" ending soon and "4" published. This
        // order is not the same as CouponPayAdapter's, which also has a "none left" code. Any
        // other value, or null, leaves the badge's background and text unset here.
        when (item?.state) {
            "0" -> //未发布
            {
                holder?.setBackgroundResource(R.id.tm_item_shop_pay_adapter_layout_title, R.mipmap.tm_item_store_pay_title_bg5)
                holder?.setText(R.id.tm_item_shop_pay_adapter_layout_title, "未发布")
            }
            "1" -> //进行中
            {
                holder?.setBackgroundResource(R.id.tm_item_shop_pay_adapter_layout_title, R.mipmap.tm_item_store_pay_title_bg2)
                holder?.setText(R.id.tm_item_shop_pay_adapter_layout_title, "进行中")
            }
            "2" -> //已结束
            {
                holder?.setBackgroundResource(R.id.tm_item_shop_pay_adapter_layout_title, R.mipmap.tm_item_store_pay_title_bg4)
                holder?.setText(R.id.tm_item_shop_pay_adapter_layout_title, "已结束")
            }
            "3" -> //快结束
            {
                holder?.setBackgroundResource(R.id.tm_item_shop_pay_adapter_layout_title, R.mipmap.tm_item_store_pay_title_bg1)
                holder?.setText(R.id.tm_item_shop_pay_adapter_layout_title, "快结束")
            }
            "4" -> //已发布
            {
                holder?.setBackgroundResource(R.id.tm_item_shop_pay_adapter_layout_title, R.mipmap.tm_item_store_pay_title_bg3)
                holder?.setText(R.id.tm_item_shop_pay_adapter_layout_title, "已发布")
            }
        }
        holder?.itemView?.setOnClickListener {
            // activeId must be non-null when the row is tapped, or the !! throws
            // NullPointerException.
            context.startActivity<StoreDetailActivity>("_activeId" to item?.activeId!!)
        }
    }
}
