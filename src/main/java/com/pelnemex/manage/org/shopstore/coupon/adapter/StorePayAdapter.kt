/*
 * Binds each CouponPayMode to a row of the store pay list: the name, creation date and active
 * date, a one-character head label chosen from activeType, and a title badge whose text and
 * background follow the state code. A date header appears only for items whose isShow is true.
 * Tapping a row opens StoreDetailActivity and passes the item's activeId under the key
 * "_activeId". Everything on the row is taken from the bound item, with no state kept between
 * binds.
 */
package com.pelnemex.manage.org.shopstore.coupon.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.coupon.detail.StoreDetailActivity
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPayMode
import org.jetbrains.anko.startActivity

/**
 * Each item from the constructor list is drawn with the single row layout
 * tm_item_store_pay_adapter_layout, which is passed to SuperAdapter.
 */
@SuppressLint("SetTextI18n")
class StorePayAdapter(
    context: Context,
    items: List<CouponPayMode>
) : SuperAdapter<CouponPayMode>(
    context, items, R.layout.tm_item_store_pay_adapter_layout

) {
    var flag: String? = ""

    /**
     * Fills one row from one item; viewType and layoutPosition are not used, so every row uses the
     * same layout and logic.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CouponPayMode?) {
        // The state is read once here, and the when block below matches on this value.
        val state = item?.state
        helper?.setText(R.id.tm_item_store_pay_adapter_layout_name, item?.activeName)
        helper?.setText(R.id.tm_item_store_pay_adapter_layout_text, item?.createDate)
        helper?.setText(R.id.tm_item_store_pay_adapter_layout_time, item?.activeDate)
        // The head shows 折 only when activeType is exactly the string "0"; any other value, null
        // included, shows 满.
        helper?.setText(
            R.id.tm_item_store_pay_adapter_layout_head,
            if ("0" == item?.activeType) {
                "折"
            } else {
                "满"
            }
        )

        // The date header is shown with createDateString only when isShow is true. Otherwise it is
        // set to GONE so it takes no space. Visibility is written in both branches, so a reused
        // row cannot keep the setting of an earlier item.
        if (item?.isShow!!) {
            helper?.setViewVisible(R.id.tm_item_store_pay_adapter_layout_date, View.VISIBLE)
            helper?.setText(R.id.tm_item_store_pay_adapter_layout_date, item?.createDateString)
        } else {
            helper?.setViewVisible(R.id.tm_item_store_pay_adapter_layout_date, View.GONE)
        }

        // State codes "0" to "4" each set the head background, the title badge background and the
        // title text: "0" 未发布 (not published), "1" 进行中 (in progress), "2" 已结束 (ended), "3" 快结束
        // (ending soon), "4" 已发布 (published). Any other value, null included, matches no branch
        // and leaves these three settings as they were.
        when (state) {
            "0" -> {
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_head,
                    R.mipmap.tm_item_store_pay_adapter_layout_head_bg
                )
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_title,
                    R.mipmap.tm_item_store_pay_title_bg5
                )
                helper?.setText(R.id.tm_item_store_pay_adapter_layout_title, "未发布")
            }
            "1" -> {
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_head,
                    R.mipmap.tm_item_store_pay_adapter_layout_head_bg
                )
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_title,
                    R.mipmap.tm_item_store_pay_title_bg2
                )
                helper?.setText(R.id.tm_item_store_pay_adapter_layout_title, "进行中")
            }
            "2" -> {
                // Only the ended state uses head_bg2; the other four states share head_bg.
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_head,
                    R.mipmap.tm_item_store_pay_adapter_layout_head_bg2
                )
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_title,
                    R.mipmap.tm_item_store_pay_title_bg4
                )
                helper?.setText(R.id.tm_item_store_pay_adapter_layout_title, "已结束")
            }
            "3" -> {
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_head,
                    R.mipmap.tm_item_store_pay_adapter_layout_head_bg
                )
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_title,
                    R.mipmap.tm_item_store_pay_title_bg1
                )
                helper?.setText(R.id.tm_item_store_pay_adapter_layout_title, "快结束")
            }
            "4" -> {
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_head,
                    R.mipmap.tm_item_store_pay_adapter_layout_head_bg
                )
                helper?.setBackgroundResource(
                    R.id.tm_item_store_pay_adapter_layout_title,
                    R.mipmap.tm_item_store_pay_title_bg3
                )
                helper?.setText(R.id.tm_item_store_pay_adapter_layout_title, "已发布")
            }
        }

        // 进入活动详情
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            // The listener captures this bind's item, so a tap opens the activity that was shown
            // on the row when it was last bound.
            override fun onClick(it: View) {
                // Anko's startActivity builds the Intent and puts activeId into it as an extra
                // under the key "_activeId".
                context.startActivity<StoreDetailActivity>(
                    "_activeId" to item?.activeId!!
                )
            }
        })
    }
}
