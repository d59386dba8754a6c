/*
 * Binds one goods detail entry into a list row. The month and day labels appear only when isShow1
 * and isShow2 are set, while the name, number, specification and minute fields are always filled.
 * These rows have no click handlers.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class BillHistoryDetailListAdapter(context: Context, items: List<BillHistoryDetailListModel>) : SuperAdapter<BillHistoryDetailListModel>(context, items, R.layout.tm_item_bill_history_detail_list_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: BillHistoryDetailListModel?) {
        // Throws when item or isShow1 is null; after this line item is non-null for the lines
        // below.
        if (item?.isShow1!!){
            helper?.apply {
                setViewVisible(R.id.tm_item_bill_history_detail_list_layout_month,View.VISIBLE)
                setText(R.id.tm_item_bill_history_detail_list_layout_month,item.month)
            }
        }else{
            // Hiding the view in the else branches clears a label that a reused row may have shown
            // for an earlier item.
            helper?.setViewVisible(R.id.tm_item_bill_history_detail_list_layout_month,View.GONE)
        }
        if (item.isShow2!!){
            helper?.apply {
                // The view whose id ends in year holds item.day.
                setViewVisible(R.id.tm_item_bill_history_detail_list_layout_year,View.VISIBLE)
                setText(R.id.tm_item_bill_history_detail_list_layout_year,item.day)
            }
        }else{
            helper?.setViewVisible(R.id.tm_item_bill_history_detail_list_layout_year,View.GONE)
        }
        helper?.apply {
            setText(R.id.tm_item_bill_history_detail_list_layout_name,item.goodsName)
            setText(R.id.tm_item_bill_history_detail_list_layout_num,item.goodsNumber)
            setText(R.id.tm_item_bill_history_detail_list_layout_type,item.goodsSpecifications)
            setText(R.id.tm_item_bill_history_detail_list_layout_time,item.minute)
        }
    }
}
