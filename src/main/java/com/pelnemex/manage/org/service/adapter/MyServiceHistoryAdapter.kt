/*
 * Binds each MyServiceHistoryModel into a tm_item_service_history row. The row shows an icon
 * chosen by serviceId, the order title, the payment amount, the pay channel, and payTime formatted
 * by TimeDateUtil.date.
 */
package com.pelnemex.manage.org.service.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.service.MyServiceHistoryModel

class MyServiceHistoryAdapter(context: Context, items: MutableList<MyServiceHistoryModel>) :
    SuperAdapter<MyServiceHistoryModel>(context, items, R.layout.tm_item_service_history) {

    /**
     * The icons are looked up by serviceId minus 1, so only serviceId values 1 to 4 work. For
     * example, serviceId 3 shows tm_service_history_3, while 0 or 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private val _imagelist = arrayOf(R.mipmap.tm_service_history_1,R.mipmap.tm_service_history_2,R.mipmap.tm_service_history_3,R.mipmap.tm_service_history_4)

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MyServiceHistoryModel?) {
        helper?.setImageResource(R.id.tm_item_service_image,_imagelist[item?.serviceId!!-1])
        helper?.setText(R.id.tm_item_service_title, item?.orderTitle)
        helper?.setText(R.id.tm_item_service_money, item?.paymentAmount)
        helper?.setText(R.id.tm_item_service_date, item?.payChannel)
        // payTime must be non-null, and it is turned into an Int with toInt() before
        // TimeDateUtil.date formats it.
        helper?.setText(R.id.tm_item_service_time, TimeDateUtil.date(item?.payTime!!.toInt()))
    }
}
