/*
 * Fills each cell of the review-picture grid with one image, loaded from the URL string for that
 * position in the list it is given.
 */
package com.pelnemex.manage.org.appraise.storedetail

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class AppraiseDetail_Shop_ChildAdapter(context: Context, items: List<String>):
    SuperAdapter<String>(context, items, R.layout.tm_item_appraise_detail_child_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        // A null URL is passed on to setImageByUrl as it is.
        helper?.setImageByUrl(R.id.tm_item_appraise_detail_child_layout,item)
    }
}
