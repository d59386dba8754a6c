/*
 * Binds each tracking record to a row showing the store logo, names, sold quantity and a purchase
 * summary, and opens the record's detail screen when the row is tapped.
 */
package com.pelnemex.manage.org.shopstore.logistics

import android.content.Context
import android.content.Intent

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class LogisticsListAdapter(context: Context, items: List<LogisticsListModel>) : SuperAdapter<LogisticsListModel>(context, items, R.layout.tm_item_logistics_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: LogisticsListModel?) {
        helper?.setImageByUrl(R.id.tm_item_logistics_logo, item?.storePicture)
        helper?.setText(R.id.tm_item_logistics_storename, item?.storeName)
        helper?.setText(R.id.tm_item_logistics_shop_name, item?.goodsName)
        helper?.setText(R.id.tm_item_logistics_num, item?.soldNum)
        helper?.setText(R.id.tm_item_logistics_unit, item?.soldUnit)
        // Joins creation time, purchase count and unit; for example, purchaseNum 10 and
        // purchaseUnit 箱 give "… 进货 10箱". A null field appears as the text null.
        helper?.setText(R.id.tm_item_logistics_time, "${item?.createTime} 进货 ${item?.purchaseNum}${item?.purchaseUnit}")
        // The sold line pairs stock with purchaseUnit, not with soldUnit.
        helper?.setText(R.id.tm_item_logistics_next, "已经卖出${item?.stock}${item?.purchaseUnit}")

        // The whole record is passed to the detail screen as a Serializable extra under the key
        // LogisticsListModel.
        helper?.itemView?.setOnClickListener {
            context.startActivity(Intent(context, LogisticsDetailsActivity::class.java)
                    .putExtra("LogisticsListModel", item)
            )
        }
    }

}
