/*
 * Shows a list of LookingModel items through SuperAdapter, which inflates R.layout.item_tm_looking
 * for each row; onBind sets no view content, so each row appears as its layout defines it.
 */
package com.pelnemex.manage.org.details.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.details.model.LookingModel

class LookingAdapter(context: Context, objects: List<LookingModel>) : SuperAdapter<LookingModel>(context, objects, R.layout.item_tm_looking) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, position: Int, t: LookingModel) {
    }

}
