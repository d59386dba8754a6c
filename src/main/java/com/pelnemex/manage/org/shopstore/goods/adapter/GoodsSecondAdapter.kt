/*
 * Shows goods groups as rows, each giving the group's type and item count plus a nested goods list
 * that can be shown or hidden. Each model's selected flag holds that state: onBind reads it to set
 * the icon and list visibility, and a row click flips it. Showing a row fills its nested
 * RecyclerView through getGroupData.
 */
package com.pelnemex.manage.org.shopstore.goods.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.goods.model.GoodsAllModel
import com.pelnemex.manage.org.shopstore.goods.model.GoodsSecondModel

/**
 * storeId and _status are not read here; they are only passed on to each nested
 * GoodsSecond2Adapter.
 */
class GoodsSecondAdapter(context: Context, listData: List<GoodsAllModel>, var storeId: String, var _status: String) :
        SuperAdapter<GoodsAllModel>(context, listData, R.layout.tm_goods_manage_second_item) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GoodsAllModel?) {

        holder?.setText(R.id.tm_goods_manage_second_item_text1, item?.type)

        // For example, num 5 shows as "5件商品".
        holder?.setText(R.id.tm_goods_manage_second_item_text2, "${item?.num}件商品")

        // The click updates this holder's views directly instead of notifying the adapter; the
        // nested list is built only when the row opens.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item?.selected!!) {
                    holder?.setImageResource(R.id.tm_goods_manage_second_item_image, R.mipmap.tm_goods_manage_second_select_in)
                    holder?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.GONE)
                    item?.selected = false
                } else {
                    holder?.setImageResource(R.id.tm_goods_manage_second_item_image, R.mipmap.tm_goods_manage_second_select_un)
                    item?.selected = true
                    holder?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.VISIBLE)
                    getGroupData(item?.list!!, holder?.itemView?.findViewById<RecyclerView>(R.id.tm_goods_manage_second_item_list)!!)
                }
            }
        })

        // Recycled holders may still show another row's state, so each bind resets it from
        // selected, and an open row gets a new nested adapter.
        if (item?.selected!!) {
            holder?.setImageResource(R.id.tm_goods_manage_second_item_image, R.mipmap.tm_goods_manage_second_select_un)
            holder?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.VISIBLE)
            item?.list?.let { getGroupData(it, holder?.itemView?.findViewById<RecyclerView>(R.id.tm_goods_manage_second_item_list)!!) }
        } else {
            holder?.setImageResource(R.id.tm_goods_manage_second_item_image, R.mipmap.tm_goods_manage_second_select_in)
            holder?.setViewVisible(R.id.tm_goods_manage_second_item_list, View.GONE)
        }

    }

    /**
     * Sets up the nested list through CommomUtil and then replaces any adapter it already had with
     * a new one.
     */
    fun getGroupData(listData: ArrayList<GoodsSecondModel>, view: RecyclerView) {
        CommomUtil.getIns().setRecyclerView(view, 1)
        view.adapter = GoodsSecond2Adapter(context, listData, storeId, _status)
    }
}
