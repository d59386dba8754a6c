/*
 * Shows a coupon's add-time history. Each CheckHistoryModel.AddTimeModel fills the shared
 * three-column tm_item_check_history_layout row with the ticket time, the user name and the added
 * time.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.annotation.SuppressLint
import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

@SuppressLint("SetTextI18n")
class CheckHistoryForCouponAdapter2(
    context: Context,
    items: List<CheckHistoryModel.AddTimeModel>
) : SuperAdapter<CheckHistoryModel.AddTimeModel>(
    context, items, R.layout.tm_item_check_history_layout
) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: CheckHistoryModel.AddTimeModel?
    ) {
        holder?.setText(R.id.tm_item_check_history_layout_text1, item?.addTicketTime)
        holder?.setText(R.id.tm_item_check_history_layout_text2, item?.userName)
        // This column is the only one that differs from CheckHistoryForCouponAdapter: it shows
        // addTime rather than an added count.
        holder?.setText(R.id.tm_item_check_history_layout_text3, item?.addTime)
    }
}
