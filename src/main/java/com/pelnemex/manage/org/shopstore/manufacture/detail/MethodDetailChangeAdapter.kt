/*
 * Uses the same row layout as MethodDetailAdapter but takes MethodDetailModel items, and its
 * onBind sets nothing, so each row shows only what the layout itself contains.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class MethodDetailChangeAdapter(context: Context, items: MutableList<MethodDetailModel>) : SuperAdapter<MethodDetailModel>(context, items, R.layout.tm_material_item_3){
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MethodDetailModel) {

    }
}
