/*
 * Fills each BcardList row with two texts: remark in the first view and phoneNum in the second. It
 * reacts to no taps and changes no model state.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierDetailMode

class SupplierDetailChildAdapter(context: Context, items : MutableList<SupplierDetailMode.BcardList>) : SuperAdapter<SupplierDetailMode.BcardList>(context, items, R.layout.tm_item_supplier_detail_child_layout) {
    /**
     * item is declared non-null here, so its fields are read without safe calls. If helper is
     * null, nothing is set on the row.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SupplierDetailMode.BcardList) {
        helper?.setText(R.id.tm_item_supplier_detail_child_layout_text1,item.remark)
        helper?.setText(R.id.tm_item_supplier_detail_child_layout_text2,item.phoneNum)
    }
}
