/*
 * Binds each CollectionActModel to a row of tm_item_collection_act_layout, showing its promotion
 * picture, name, status and activity time, and routes a tap on the heart icon back to the hosting
 * CollectionActivity.
 */
package com.pelnemex.manage.org.collection.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.collection.CollectionActModel
import com.pelnemex.manage.org.collection.CollectionActivity

class CollectionACTAdapter(context: Context, items: List<CollectionActModel>) : SuperAdapter<CollectionActModel>(context, items, R.layout.tm_item_collection_act_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CollectionActModel?) {
        helper?.setImageByUrl(R.id.tm_item_collection_act_layout_image, item?.promotionPictures)
        helper?.setText(R.id.tm_item_collection_act_layout_name, item?.activeName)
        // The place view is filled with the item's status value.
        helper?.setText(R.id.tm_item_collection_act_layout_place, item?.status)
        helper?.setText(R.id.tm_item_collection_act_layout_time, item?.activityTime)
        // Casts the context to CollectionActivity and passes activeId to showDialog, so the
        // adapter needs a CollectionActivity as its context and a non-null activeId, or the tap
        // throws.
        helper?.setOnClickListener(R.id.tm_item_collection_act_layout_heart, View.OnClickListener {
            (context as CollectionActivity).showDialog(item?.activeId!!)
        })
        helper?.itemView?.setOnClickListener(View.OnClickListener {
        })

    }
}
