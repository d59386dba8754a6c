/*
 * Renders a batch list as rows with the batch number, linked by an up line and a down line. The up
 * line is dropped on the first row and the down line on the last, so only the gaps between rows
 * are joined.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel

class MakeShopLostChildAdapter constructor(context: Context, items: ArrayList<MakeShopLostModel.BatchInfo>)
    : SuperAdapter<MakeShopLostModel.BatchInfo>(context, items, R.layout.tm_select_child_item_layout) {

    public override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeShopLostModel.BatchInfo) {
        helper?.setText(R.id.tm_select_child_item_layout_text1, item.batchNumber.toString())
        // For a single batch, both branches pick INVISIBLE, so neither line shows.
        if (layoutPosition == 0) {
            helper?.setViewVisible(R.id.tm_select_child_item_layout_up_line, View.INVISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_select_child_item_layout_up_line, View.VISIBLE)
        }
        // The size comes through a safe call, so a null mData never matches and the down line
        // stays shown. With four batches, only position 3 hides it.
        if (layoutPosition + 1 == mData?.size) {
            helper?.setViewVisible(R.id.tm_select_child_item_layout_down_line, View.INVISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_select_child_item_layout_down_line, View.VISIBLE)
        }
    }
}
