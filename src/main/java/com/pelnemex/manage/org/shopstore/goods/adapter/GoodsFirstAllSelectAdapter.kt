/*
 * Binds goods rows that show an image, name, type, price per unit, stock and a selection icon. The
 * icon is drawn from each item's isclick flag. Tapping a row flips that flag, redraws the list and
 * passes the whole backing list to the registered listener.
 */
package com.pelnemex.manage.org.shopstore.goods.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.goods.model.GoodsFirstModel

import java.util.ArrayList

//商品是否全选
class GoodsFirstAllSelectAdapter(context: Context, items: MutableList<GoodsFirstModel>) : SuperAdapter<GoodsFirstModel>(context, items, R.layout.tm_goods_manage_first_selectall_item) {

    var _GoodsFirstAllSelectAdapterListener: GoodsFirstAllSelectAdapterListener? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GoodsFirstModel?) {
        // The icon is chosen from the model flag on every bind, so recycled views always show the
        // current item's state.
        val b = item?.isclick
        helper?.setImageByUrl(R.id.tm_goods_manage_first_item_image, item?.goodsPicture)
        helper?.setText(R.id.tm_goods_manage_first_item_name, item?.goodsName)
        helper?.setText(R.id.tm_goods_manage_first_item_type, item?.type)
        // For example, a price of 12 and a unit of box show as "12/box".
        helper?.setText(R.id.tm_goods_manage_first_item_money, "${item?.goodsPrice}/${item?.goodsUnit}")
        helper?.setText(R.id.tm_goods_manage_first_item_num, "库存 ${item?.stockNum}")
        if (b!!) helper?.setImageResource(R.id.tm_goods_manage_first_item_select, R.mipmap.tm_dialog_all_select_popwind_item_select)
        else helper?.setImageResource(R.id.tm_goods_manage_first_item_select, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        // A new click listener is set on each bind, replacing the old one, so a recycled view
        // toggles the item now bound to it.
        helper?.itemView?.setOnClickListener {
            if (item?.isclick!!) item?.isclick = false
            else item?.isclick = true
            // The list is redrawn first and the listener is called afterwards, so the listener
            // sees the flag already flipped.
            notifyDataSetHasChanged()
            _GoodsFirstAllSelectAdapterListener?._GoodsFirstAllSelectAdapterCallbacl(mData as ArrayList<GoodsFirstModel>)
        }
    }
     interface GoodsFirstAllSelectAdapterListener{
        fun _GoodsFirstAllSelectAdapterCallbacl(item:  ArrayList<GoodsFirstModel> )
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setGoodsFirstAllSelectAdapterListener(_GoodsFirstAllSelectAdapterListener: GoodsFirstAllSelectAdapterListener) {
        this._GoodsFirstAllSelectAdapterListener = _GoodsFirstAllSelectAdapterListener
    }

}
