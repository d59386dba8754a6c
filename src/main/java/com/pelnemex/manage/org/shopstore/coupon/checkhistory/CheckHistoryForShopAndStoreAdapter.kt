/*
 * Binds each CheckHistoryForShopAndStoreModel to the shared three-column history row: the
 * modification time, the person who made the change, and the added time.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.annotation.SuppressLint
import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

@SuppressLint("SetTextI18n")
class CheckHistoryForShopAndStoreAdapter(
    context: Context,
    items: List<CheckHistoryForShopAndStoreModel>
) : SuperAdapter<CheckHistoryForShopAndStoreModel>(
    context, items, R.layout.tm_item_check_history_layout
) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: CheckHistoryForShopAndStoreModel?
    ) {
        holder?.setText(R.id.tm_item_check_history_layout_text1, item?.modifierTime)
        holder?.setText(R.id.tm_item_check_history_layout_text2, item?.modifierBy)
        // This reuses the coupon history layout, so column three carries addTime, as in
        // CheckHistoryForCouponAdapter2.
        holder?.setText(R.id.tm_item_check_history_layout_text3, item?.addTime)
    }
}
