/*
 * Adapter that shows a list of image URL strings, one per row, using the shared SuperAdapter base
 * and the tm_item_appraise_detail_child_layout row layout.
 */
package com.pelnemex.manage.org.appraise.storedetail

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class AppraiseDetail_Store_ChildAdapter(context: Context, items: List<String>)
    : SuperAdapter<String>(context, items, R.layout.tm_item_appraise_detail_child_layout) {

    /**
     * Loads the row's URL into the view with this id; a null holder skips binding, and a null item
     * is passed through unchanged.
     */
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        holder?.setImageByUrl(R.id.tm_item_appraise_detail_child_layout, item)
    }
}
