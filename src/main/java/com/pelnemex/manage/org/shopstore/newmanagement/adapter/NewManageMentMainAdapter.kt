/*
 * Binds TeamRelation entries into tiles in the team screen. An entry flagged myAdd becomes the add
 * tile, and every other entry shows its member's picture and name. Every tile, whether add or
 * member, opens GroupPersonActivity for the team currently shown.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation
import com.pelnemex.manage.org.shopstore.newmanagement.NewManageMentMainActivity
import com.pelnemex.manage.org.shopstore.newmanagement.groupperson.GroupPersonActivity

import org.jetbrains.anko.startActivity

class NewManageMentMainAdapter(
        context: Context,
        items: MutableList<TeamRelation>) : SuperAdapter<TeamRelation>(
        context, items, R.layout.tm_item_new_manage_ment_main_adapter_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TeamRelation?) {
        // A null item or null myAdd throws. The add tile shows the layout's label 添加.
        if (item?.myAdd!!) {
            helper?.setImageResource(R.id.tm_item_new_manage_ment_main_adapter_layout_image, R.mipmap.tm_item_new_manage_ment_main_adapter_layout_image_add)
            helper?.setText(R.id.tm_item_new_manage_ment_main_adapter_layout_name, "添加")
        } else {
            // Member pictures go through setImageByLocal, even though the field is named
            // headImgUrl.
            helper?.setImageByLocal(R.id.tm_item_new_manage_ment_main_adapter_layout_image, item?.headImgUrl)
            helper?.setText(R.id.tm_item_new_manage_ment_main_adapter_layout_name, item?.userName)
        }
        // A new listener is set on each bind, replacing the one left by a recycled view.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The context must be NewManageMentMainActivity or this cast throws; a null
                // _teamId throws only when the tile is tapped.
                context.startActivity<GroupPersonActivity>("_teamId" to (context as NewManageMentMainActivity)._teamId!!)
            }
        })
    }
}
