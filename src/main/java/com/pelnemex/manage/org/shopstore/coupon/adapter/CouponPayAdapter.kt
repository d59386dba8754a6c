/*
 * Binds each coupon row in the list: it fills in the name, the remaining count, the validity
 * range, the reduce amount and the spending threshold. It shows a year-month header only when
 * belong is 0, and it turns the string type code into a coloured status badge. Rows use the layout
 * passed to SuperAdapter's constructor. Tapping a row opens CouponDetailActivity with the row's
 * ticketId.
 */
package com.pelnemex.manage.org.shopstore.coupon.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.detail.CouponDetailActivity
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPay2Mode
import org.jetbrains.anko.startActivity

class CouponPayAdapter(context: Context, items: MutableList<CouponPay2Mode>) : SuperAdapter<CouponPay2Mode>(context, items, R.layout.tm_item_coupon_pay_adapter_layout) {
    var flag: String? = ""

    /**
     * Every view call goes through holder?., so a null holder makes the whole bind do nothing. A
     * null item still runs, and the concatenated texts then show "null".
     */
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponPay2Mode?) {
        holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_name, item?.ticketName)
        // Example: residue 5 gives "剩余5张" (5 left). A null residue prints as "剩余null张".
        holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_lost, "剩余" + item?.residue + "张")
        // The leading empty string makes this a string concatenation. A startDay of S and an
        // endDay of E give "S~E".
        holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_time, "" + item?.startDay + "~" + item?.endDay)
        holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_num, item?.reduce)
        // Example: fulled 100 gives "满100元可用", meaning the coupon is usable once spending reaches
        // 100 yuan.
        holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_num2, "满" + item?.fulled + "元可用")
        // A null item or a null belong compares unequal to 0, so it takes the hidden branch.
        if (item?.belong == 0) {
            holder?.setViewVisible(R.id.tm_item_coupon_pay_adapter_layout_date, View.VISIBLE)
            holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_date, item?.yearAndMonth)
        } else {
            holder?.setViewVisible(R.id.tm_item_coupon_pay_adapter_layout_date, View.GONE)
        }
        // Codes "0" to "5" mean unpublished, published, in progress, none left, ending soon and
        // ended, each with its own drawable. Any other value, or null, matches no branch, so the
        // badge's background and text are not set here. This numbering differs from
        // ShopPayAdapter's state codes.
        when (item?.type) {
            "0" -> //未发布
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg5)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "未发布")
            }
            "1" -> //已发布
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg3)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "已发布")
            }
            "2" -> //进行中
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg2)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "进行中")
            }
            "3" -> //无剩余
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg6)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "无剩余")
            }
            "4" -> //快结束
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg1)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "快结束")
            }
            "5" -> //已结束
            {
                holder?.setBackgroundResource(R.id.tm_item_coupon_pay_adapter_layout_ing, R.drawable.round_button_coupon_pay_title_bg4)
                holder?.setText(R.id.tm_item_coupon_pay_adapter_layout_ing, "已结束")
            }
        }
        holder?.itemView?.setOnClickListener {
            // The !! means a tap throws NullPointerException if the item or its ticketId is null.
            // Otherwise ticketId reaches the detail screen as the "_ticketId" extra.
            context.startActivity<CouponDetailActivity>("_ticketId" to item?.ticketId!!)
        }
    }
}
