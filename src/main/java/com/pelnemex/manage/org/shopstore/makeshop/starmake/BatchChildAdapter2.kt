/*
 * Binds each BatchModel.Lists entry to a row of tm_batch_child_item_layout2. Each row shows the
 * entry's batch number and its givenum count behind a fixed label.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.BatchModel

class BatchChildAdapter2(context: Context, items: List<BatchModel.Lists>): SuperAdapter<BatchModel.Lists>(context,items,R.layout.tm_batch_child_item_layout2) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: BatchModel.Lists) {
        // Both fields go through toString(), so non-text values appear in their default string
        // form.
        helper?.setText(R.id.tm_batch_child_item_layout_text,item.batchNumber.toString())
        helper?.setText(R.id.tm_batch_child_item_layout_text2,"数量："+item.givenum.toString())
    }
}
