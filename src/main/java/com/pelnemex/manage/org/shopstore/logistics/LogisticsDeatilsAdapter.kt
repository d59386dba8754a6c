/*
 * Adapter that fills one tm_item_logistics_deatils_layout row for each
 * LogisticsDetailsModel._goodsList entry that it is given.
 */
package com.pelnemex.manage.org.shopstore.logistics

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class LogisticsDeatilsAdapter(context: Context, items: List<LogisticsDetailsModel._goodsList>) : SuperAdapter<LogisticsDetailsModel._goodsList>(context, items, R.layout.tm_item_logistics_deatils_layout) {
    /**
     * Sets four text views on each row through SuperViewHolder. The ?. calls mean that a null
     * helper leaves the row unbound instead of throwing.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: LogisticsDetailsModel._goodsList) {

        helper?.setText(R.id.tm_item_logistics_deatils_storename, "示例商店")
        helper?.setText(R.id.tm_item_logistics_deatils_num, "4")
        helper?.setText(R.id.tm_item_logistics_deatils_unit, "瓶")
        helper?.setText(R.id.tm_item_logistics_deatils_time, "时间")
    }
}
