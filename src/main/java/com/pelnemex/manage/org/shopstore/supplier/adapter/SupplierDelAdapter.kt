/*
 * Each supplier row shows an image loaded from a URL, a name and a select icon. Tapping a row
 * flips its isselect flag. The flag is stored on the model objects passed in, so whoever holds the
 * items list sees which rows are selected.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.supplier.model.SuplierDelModel

class SupplierDelAdapter(context: Context, items : MutableList<SuplierDelModel>) : SuperAdapter<SuplierDelModel>(context, items, R.layout.tm_item_supplier_del) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SuplierDelModel?) {
        helper?.setImageByUrl(R.id.tm_item_supplier_del_head,item?.img)
        helper?.setText(R.id.tm_item_supplier_del_text,item?.name)

        // Both item and its isselect must be non-null here, or the !! throws; true picks the
        // selected icon and false the unselected one.
        if (item?.isselect!!){
            helper?.setImageResource(R.id.tm_item_supplier_del_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setImageResource(R.id.tm_item_supplier_del_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }

        // A tap flips the flag on this row's model, so false becomes true. It then asks the
        // adapter to refresh, and the icon is picked again from the new value.
        helper?.itemView?.setOnClickListener {
            item.isselect = !item.isselect!!
            notifyDataSetHasChanged()
        }
    }
}
