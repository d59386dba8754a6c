/*
 * Binds each goods entry to a row showing name with unit, unit and specification labels, a picture
 * loaded from the item's URL, and a selected or unselected marker picked from isSelelct. Row taps
 * go to an optional listener with the row's position; the adapter never changes the model itself.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model.NewTouliaoFirstContModel

class NewTouliaoFirstContAdapter(context: Context, items: List<NewTouliaoFirstContModel>) :
    SuperAdapter<NewTouliaoFirstContModel>(
        context,
        items,
        R.layout.tm_new_main_touliao_item_cont_layout
    ) {

    /**
     * Callback for row taps; it receives only the position, so the receiver looks the item up in
     * its own list.
     */
    interface NewTouliaoFirstContAdapterLinter {
        fun _NewTouliaoFirstContAdapterLinterCallBcak(layoutPosition: Int)
    }

    /**
     * Null until a listener is set; while it is null, row taps do nothing.
     */
    var _NewTouliaoFirstContAdapterLinter: NewTouliaoFirstContAdapterLinter? = null


    override fun onBind(
        viewHolder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewTouliaoFirstContModel
    ) {

        // Shows the name followed by the unit in parentheses; a null field renders as the text
        // null through the string template.
        viewHolder?.setText(
            R.id.tm_new_main_touliao_item_cont_layout_text1,
            "${item.goodsName}" + "(" + "${item.goodsUnit}" + ")"
        )
        viewHolder?.setText(
            R.id.tm_new_main_touliao_item_cont_layout_text2,
            "单位：${item.goodsUnit}"
        )
        viewHolder?.setText(
            R.id.tm_new_main_touliao_item_cont_layout_text3,
            "规格：${item.goodsSpecifications}"
        )

        viewHolder?.setImageByUrl(R.id.tm_new_main_touliao_item_cont_layout_iamge,item.goodsPicture)

        // The lambda captures layoutPosition as of this bind, so after inserts or removals without
        // a rebind it can report a stale index.
        viewHolder?.itemView?.setOnClickListener {

            _NewTouliaoFirstContAdapterLinter?._NewTouliaoFirstContAdapterLinterCallBcak(
                layoutPosition
            )

        }

        // isSelelct must be non-null when the row is bound; a null value throws from the !!
        // assertion.
        if (item.isSelelct!!) {
            viewHolder?.setImageResource(
                R.id.tm_new_main_touliao_item_cont_layout_iamge2,
                R.mipmap.tm_dialog_all_select_popwind_item_select
            )
        } else {
            viewHolder?.setImageResource(
                R.id.tm_new_main_touliao_item_cont_layout_iamge2,
                R.mipmap.tm_dialog_all_select_popwind_item_unselect
            )
        }

    }


    fun setNewTouliaoFirstContAdapterLinter(_NewTouliaoFirstContAdapterLinter: NewTouliaoFirstContAdapter.NewTouliaoFirstContAdapterLinter) {

        this._NewTouliaoFirstContAdapterLinter = _NewTouliaoFirstContAdapterLinter

    }
}
