/*
 * Fills one row per goods entry with its picture, its name and a quantity and category line, and
 * passes a tapped row's entry to the listener set through setSelectListener. A tap before any
 * listener is set does nothing, because the call goes through a null-safe reference.
 */
package com.pelnemex.manage.org.shopstore.selectunit

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class SelectUnitAdapter(context: Context, items: MutableList<SelcetUnitModel.GoodsList>) : SuperAdapter<SelcetUnitModel.GoodsList>(context, items, R.layout.tm_item_select_unit_manage) {
    private var selectListener: OnSelectListener? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelcetUnitModel.GoodsList) {
        holder?.setImageByUrl(R.id.tm_item_select_unit_manage_image, item.goodsPicture)
        holder?.setText(R.id.tm_item_select_unit_manage_name, item.goodsName)
        // If stock, unit or type is null, the text "null" is placed in the line.
        holder?.setText(R.id.tm_item_select_unit_manage_cont, "数量：" + item.goodsStock + item.goodsUnit + "   类别：" + item.goodsType)
        holder?.itemView?.setOnClickListener {
            selectListener?.OnSelectCallback(item!!)
        }
    }

    fun setSelectListener(_selectListener: OnSelectListener) {
        this.selectListener = _selectListener
    }

    interface OnSelectListener {
        fun OnSelectCallback(item: SelcetUnitModel.GoodsList)
    }
}
