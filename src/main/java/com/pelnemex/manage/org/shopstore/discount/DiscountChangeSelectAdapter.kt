/*
 * Shows each goods entry as a row with its picture, name, stock, price per unit and a tick icon,
 * and flips the entry's selectStatus when the row is tapped. The tick state is kept on the model
 * objects themselves. myList exposes those objects so the selecting activity can collect the
 * ticked ids.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.discount.fragment.DiscountChangeSelectModel

class DiscountChangeSelectAdapter(context: Context, items: MutableList<DiscountChangeSelectModel>) :
    SuperAdapter<DiscountChangeSelectModel>(context, items, R.layout.tm_discount_select_item) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: DiscountChangeSelectModel?
    ) {
        holder?.setImageByUrl(R.id.tm_discount_select_item_image, item?.goodsPicture)
        holder?.setText(R.id.tm_discount_select_item_name, item?.goodsName)
        holder?.setText(R.id.tm_discount_select_item_num, "库存 " + item?.stockNum)
        holder?.setText(
            R.id.tm_goods_manage_first_item_money,
            item?.goodsPrice.toString() + "/" + item?.goodsUnit
        )
        // The status label is fixed text for every row and is not taken from the item.
        holder?.setText(R.id.tm_goods_manage_first_item_type, "出售中")
        // selectStatus must be non-null; a null value throws here when the row is bound.
        if (item?.selectStatus!!) {
            holder?.setImageResource(
                R.id.tm_discount_select_item_select,
                R.mipmap.tm_dialog_all_select_popwind_item_select
            )
        } else {
            holder?.setImageResource(
                R.id.tm_discount_select_item_select,
                R.mipmap.tm_dialog_all_select_popwind_item_unselect
            )
        }
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (item?.selectStatus!!) {
                    item?.selectStatus = false
                } else {
                    item?.selectStatus = true
                }
                // Called after the flip so the rows can be bound again with the icon for the new
                // state.
                notifyDataSetHasChanged()
            }

        })
    }
    /**
     * Returns the adapter's mData, which is the list the activity walks when 完成 is pressed.
     */
    val myList:MutableList<DiscountChangeSelectModel>
        get() {
            return mData
        }
}
