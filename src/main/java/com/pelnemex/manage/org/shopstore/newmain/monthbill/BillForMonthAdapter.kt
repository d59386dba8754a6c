/*
 * Binds each BillHistoryModel to a row of the bill history layout by filling its name, number,
 * specification and minute text views. Tapping a row opens BillHistoryDetailListActivity, with the
 * row's model passed as an extra under the key "BillHistoryModel".
 */
package com.pelnemex.manage.org.shopstore.newmain.monthbill

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryDetailListActivity
import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryModel
import org.jetbrains.anko.startActivity

/**
 * 账单历史Adapter
 */
class BillForMonthAdapter(context: Context, items: MutableList<BillHistoryModel>) :
    SuperAdapter<BillHistoryModel>(
        context,
        items,
        R.layout.tm_item_bill_history_layout
    ) {

    /**
     * A null helper skips all binding. A null item leaves each text field set from a null value.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: BillHistoryModel?) {
        helper?.setText(R.id.tm_item_bill_history_layout_name, item?.goodsName)
        helper?.setText(R.id.tm_item_bill_history_layout_num, item?.goodsNumber)
        helper?.setText(R.id.tm_item_bill_history_layout_type, item?.goodsSpecifications)
        helper?.setText(
            R.id.tm_item_bill_history_layout_time2,
            item?.minute
        )

        // Each bind sets a new listener, which replaces the old one, so a recycled row opens the
        // item it currently shows.
        helper?.itemView?.setOnClickListener {
            // If item was null at bind time, the non-null assertion throws when the row is tapped.
            context.startActivity<BillHistoryDetailListActivity>("BillHistoryModel" to item!!)
        }
    }

}
