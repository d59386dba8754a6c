/*
 * Shows each ZDYCarModel as a card with name and specification labels, plus a nested list of its
 * _carlist children. Each bind builds a fresh ZDYCarAdapter_Adapter for that nested list. When the
 * item has no children, the nested list is left without an adapter.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.ZDYCarModel

class ZDYCarAdapter(context:Context,items:List<ZDYCarModel>):SuperAdapter<ZDYCarModel>(context,items, R.layout.tm_item_zdy_car_adapter_layout) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: ZDYCarModel
    ) {
        holder?.setText(R.id.tm_zdy_car_adapter_text,"名称："+item.goodsName)
        holder?.setText(R.id.tm_zdy_car_adapter_text2,"规格："+item.goodsSpecifications)
        var adapter:ZDYCarAdapter_Adapter?=null
        val rView= holder?.itemView?.findViewById<RecyclerView>(R.id.tm_zdy_car_adapter_list)
        // Clearing the adapter when _carlist is empty or null keeps a reused row from still
        // showing another item's children.
        if (CcStringUtil.checkListNotEmpty(item._carlist)){
            CommomUtil.getIns().setRecyclerView(rView,1)
            // The !! relies on the check above, which has already confirmed the list is not empty.
            adapter = ZDYCarAdapter_Adapter(context,item._carlist!!)
            rView?.setAdapter(adapter)
        } else {
            rView?.setAdapter(null)
        }
    }
}
