/*
 * Lists supplier groups by name and routes a tap one of two ways, chosen at construction by
 * _starType. With "0", the group goes to a listener registered through
 * setSupplierGroupAdapterListener. Any other value opens SupplierListActivity2 with the group's id
 * and name. In the listener mode, a tap does nothing until the listener is set.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.supplier.SupplierListActivity2
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierGroupModel

import org.jetbrains.anko.startActivity

class SupplierGroupAdapter(context: Context, items : MutableList<SupplierGroupModel>, var _starType :String) : SuperAdapter<SupplierGroupModel>(context, items, R.layout.tm_item_supplier_group_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SupplierGroupModel?) {
        helper?.setText(R.id.tm_item_supplier_group_layout_text,item?.name)
        helper?.itemView?.setOnClickListener {
            // Start type "0" hands the group to the listener; otherwise the group's supplier list is opened
            if (_starType == "0"){
                // item is asserted non-null. If no listener has been set, the safe call skips the
                // callback.
                _SupplierGroupAdapterListener?._SupplierGroupAdapterCallbacl(item!!)
            }else{
                // Both extras are passed as strings. A null spbgId or name becomes the text "null"
                // through toString().
                context.startActivity<SupplierListActivity2>(
                    "spbgId" to item?.spbgId.toString(),
                    "title" to item?.name.toString()
                )
            }

        }
    }

    /**
     * This stays null until setSupplierGroupAdapterListener is called. It is only read when
     * _starType is "0".
     */
    var _SupplierGroupAdapterListener :SupplierGroupAdapterListener?= null
    fun setSupplierGroupAdapterListener(_SupplierGroupAdapterListener:SupplierGroupAdapterListener){
        this._SupplierGroupAdapterListener = _SupplierGroupAdapterListener
    }
    interface SupplierGroupAdapterListener{
        fun _SupplierGroupAdapterCallbacl(item :SupplierGroupModel)
    }
}
