/*
 * Lists supplier groups by name, each with a select icon, and lets a tap toggle the group's
 * isSelect flag. The flag is kept on the shared SupplierGroupModel objects in the list given to
 * the constructor. Unlike the row adapter above, this one loads no image.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel

class SupplierDelGroupAdapter(context: Context, items : MutableList<SupplierGroupModel>) : SuperAdapter<SupplierGroupModel>(context, items, R.layout.tm_item_supplier_del_group) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SupplierGroupModel?) {
        helper?.setText(R.id.tm_item_supplier_del_group_text, item?.name)

        // isSelect must not be null, since the !! throws on null; its value alone decides which of
        // the two icons is shown.
        if (item?.isSelect!!){
            helper?.setImageResource(R.id.tm_item_supplier_del_group_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setImageResource(R.id.tm_item_supplier_del_group_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        // The listener captures this row's item, so each row toggles only its own model. For
        // example, true turns to false, and the refresh then shows the unselected icon.
        helper?.itemView?.setOnClickListener {
            item.isSelect = !item.isSelect!!

            notifyDataSetHasChanged()
        }
    }
}
