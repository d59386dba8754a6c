/*
 * Binds each distribution record into one tm_item_fenfa_history_layout row. The send time goes to
 * the first text view and the count to the second. The items come from FenFaActivity's request.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

/**
 *
 * 优惠券操作历史-分发
 *
 */
class FenFaAdapter(context: Context, items: List<FenFaModel>) : SuperAdapter<FenFaModel>(context, items, R.layout.tm_item_fenfa_history_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: FenFaModel?) {
        holder?.setText(R.id.tm_item_fenfa_history_layout_text1, item?.sendTime)
        holder?.setText(R.id.tm_item_fenfa_history_layout_text2, item?.num)
    }

}
