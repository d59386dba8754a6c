/*
 * Shows one group's goods as checkable rows with picture, name, price per unit and stock. Each
 * model's isclick flag holds the check state: onBind picks the icon from it, and a row click flips
 * the flag, redraws the list and passes the model to an optional listener.
 */
package com.pelnemex.manage.org.shopstore.goods.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.goods.model.GoodsSecondModel

class GoodsSecondChildAdapter(context: Context, listData: List<GoodsSecondModel>) :
        SuperAdapter<GoodsSecondModel>(context, listData, R.layout.tm_goods_manage_second_child_item) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GoodsSecondModel?) {

        //商品图片
        holder?.setImageByUrl(R.id.tm_goods_manage_second_child_item_image, item?.goodsPicture)
        //商品名称
        holder?.setText(R.id.tm_goods_manage_second_child_item_name, item?.goodsName)
        //金额/单位
        holder?.setText(R.id.tm_goods_manage_second_child_item_money, "${item?.goodsPrice}/${item?.goodsUnit}")
        //库存
        holder?.setText(R.id.tm_goods_manage_second_child_item_num, "库存 ${item?.stockNum}")

        // isclick must be non-null, because !! throws otherwise; the icon is set on every bind
        // because holders are reused.
        if (item?.isclick!!) {
            holder?.setImageResource(R.id.tm_goods_manage_second_child_item_select, R.mipmap.tm_dialog_all_select_popwind_item_select)
        } else {
            holder?.setImageResource(R.id.tm_goods_manage_second_child_item_select, R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item?.isclick!!) {
                    item?.isclick = false
                } else {
                    item?.isclick = true
                }
                // The icon is not changed here; the full redraw lets onBind show the new state.
                notifyDataSetHasChanged()
                // The listener is called after the flag is flipped, so it sees the new isclick
                // value.
                if (_GoodsSecondChildAdapterListener != null) {
                    _GoodsSecondChildAdapterListener?._GoodsSecondChildAdapterCallbacl(item!!)
                }
            }
        })
    }

    interface GoodsSecondChildAdapterListener {
        fun _GoodsSecondChildAdapterCallbacl(model: GoodsSecondModel)
    }

    /**
     * If this stays null, clicks still toggle and redraw but no one is told; the setter replaces
     * any earlier listener.
     */
    var _GoodsSecondChildAdapterListener: GoodsSecondChildAdapterListener? = null
    fun setGoodsSecondChildAdapterListener(_GoodsSecondChildAdapterListener: GoodsSecondChildAdapterListener) {
        this._GoodsSecondChildAdapterListener = _GoodsSecondChildAdapterListener
    }
}
