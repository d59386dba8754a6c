/*
 * Shows a coupon's add-number history. Each CheckHistoryModel.AddNumModel fills the shared
 * tm_item_check_history_layout row, with the ticket time, the user name and the added count in the
 * three text columns.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.annotation.SuppressLint
import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

@SuppressLint("SetTextI18n")
class CheckHistoryForCouponAdapter(
    context: Context,
    items: List<CheckHistoryModel.AddNumModel>
) : SuperAdapter<CheckHistoryModel.AddNumModel>(
    context, items, R.layout.tm_item_check_history_layout
) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: CheckHistoryModel.AddNumModel?
    ) {
        holder?.setText(R.id.tm_item_check_history_layout_text1, item?.addTicketTime)
        holder?.setText(R.id.tm_item_check_history_layout_text2, item?.userName)
        // The third column holds addNum. CheckHistoryForCouponAdapter2 binds the same layout but
        // puts addTime in this column.
        holder?.setText(R.id.tm_item_check_history_layout_text3, item?.addNum)
    }
}
