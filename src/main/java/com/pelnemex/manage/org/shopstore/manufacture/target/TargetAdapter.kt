/*
 * Binds each TargetModel row to its name and picture, and makes the whole row a tap target that
 * passes that item to TargetActivity.goBlack.
 */
package com.pelnemex.manage.org.shopstore.manufacture.target

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class TargetAdapter(context: Context, items: MutableList<TargetModel>) : SuperAdapter<TargetModel>(context, items, R.layout.tm_target_layout_item) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TargetModel) {
        holder?.setText(R.id.tm_target_layout_item_name,item.goodsName)
        holder?.setImageByUrl(R.id.tm_target_layout_item_image,item.goodsPicture)
        // Each bind sets a new listener that captures this row's item, so a recycled row returns
        // the item it now shows.
        holder?.itemView?.setOnClickListener {
            (context as TargetActivity).goBlack(item)
        }
    }
}
