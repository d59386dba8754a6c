/*
 * Binds each contact row's two edit fields to its SupplierAddItemModel, so typing writes straight
 * into the model. Each EditText keeps its current TextWatcher in its tag, which lets a recycled
 * row drop the old watcher before showing another item.
 */
package com.pelnemex.manage.org.shopstore.supplier.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierAddItemModel

/**
 * 合作负责人输入行：每行一个备注（姓名）和一个电话，输入即写回该行的 model，
 * 页面保存时从 data 读出。
 */
class SupplierAddItemAdapter(context: Context, items: MutableList<SupplierAddItemModel>) :
    SuperAdapter<SupplierAddItemModel>(context, items, R.layout.tm_item_supplier_add_item) {

    /**
     * Replaces mData only and calls no refresh, so the caller must notify the list to show the new
     * rows.
     */
    fun setData(items: MutableList<SupplierAddItemModel>) {
        mData = items
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SupplierAddItemModel?) {
        if (helper == null || item == null) return
        bindEdit(helper.findViewById(R.id.tm_item_supplier_add_item_remark), item.remark) { item.remark = it }
        bindEdit(helper.findViewById(R.id.tm_item_supplier_add_item_phone), item.phoneNum) { item.phoneNum = it }
    }

    /** A recycled row drops the watcher of the item it showed before. */
    private fun bindEdit(edit: EditText, value: String?, write: (String) -> Unit) {
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        // At this point the old watcher is gone and the new one is not yet added, so this setText
        // writes to no model. Moving a row from item A to item B never copies B's text into A.
        edit.setText(value ?: "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                write(s?.toString() ?: "")
            }
        }
        edit.addTextChangedListener(watcher)
        edit.tag = watcher
    }
}
