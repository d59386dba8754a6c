/*
 * Binds each CarChildList entry to one text line: the batch number, four spaces, then the needed
 * quantity after a "需求：" label.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.ZDYCarModel

class ZDYCarAdapter_Adapter(context: Context, items: List<ZDYCarModel.CarChildList>) :
    SuperAdapter<ZDYCarModel.CarChildList>(context, items, R.layout.tm_zdy_adapter_adapter_layout) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: ZDYCarModel.CarChildList
    ) {
        // For batch "B01" with NeedNum 5 this shows "B01    需求：5"; a null value is printed as
        // "null".
        holder?.setText(R.id.tm_zdy_adapter_adapter_item_layout_text,"${item.batchNumber}    需求："+item.NeedNum)
    }
}
