/*
 * Binds each bill-history entry into a list row. The month header and day label appear only for
 * entries whose flags are set, and the goods fields are always filled. Tapping the month button
 * opens the monthly bill screen with no extras. Tapping the row opens the detail list screen and
 * passes it the whole entry, under the key that screen reads back.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmain.monthbill.BillForMonthActivity

import org.jetbrains.anko.startActivity

class BillHistoryAdapter(context: Context, items: List<BillHistoryModel>) : SuperAdapter<BillHistoryModel>(context, items, R.layout.tm_item_bill_history_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: BillHistoryModel?) {
        // A null item or a null isShow1 throws here. After this line item is non-null, so the
        // lines below use it without ?.
        if (item?.isShow1!!){
            helper?.apply {
                setViewVisible(R.id.tm_item_bill_history_layout_month,View.VISIBLE)
                setViewVisible(R.id.tm_item_bill_history_layout_bill_month,View.VISIBLE)
                setText(R.id.tm_item_bill_history_layout_month,"${item.month}")
            }
        }else{
            // The else branches hide the views explicitly, so a reused row does not keep a header
            // bound for an earlier item.
            helper?.apply {
                setViewVisible(R.id.tm_item_bill_history_layout_month,View.GONE)
                setViewVisible(R.id.tm_item_bill_history_layout_bill_month,View.GONE)
            }
        }
        if (item.isShow2!!){
            helper?.apply {
                setViewVisible(R.id.tm_item_bill_history_layout_time,View.VISIBLE)
                setText(R.id.tm_item_bill_history_layout_time,"${item.day}")
            }
        }else{
            helper?.setViewVisible(R.id.tm_item_bill_history_layout_time,View.GONE)
        }
        helper?.apply {
            setText(R.id.tm_item_bill_history_layout_name,item.goodsName)
            setText(R.id.tm_item_bill_history_layout_num,item.goodsNumber)
            setText(R.id.tm_item_bill_history_layout_type,item.goodsSpecifications)
            setText(R.id.tm_item_bill_history_layout_time2,item.minute)
            setOnClickListener(R.id.tm_item_bill_history_layout_month_button,object : View.OnClickListener{
                override fun onClick(v: View?) {
                    context.startActivity<BillForMonthActivity>()
                }

            })
            setOnClickListener(R.id.tm_item_bill_history_layout_item,object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // This key must match the one BillHistoryDetailListActivity passes to
                    // getSerializableExtra, or that screen throws on its non-null cast.
                    context.startActivity<BillHistoryDetailListActivity>("BillHistoryModel" to item)
                }

            })
        }
    }
}
