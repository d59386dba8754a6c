/*
 * Shows each menu entry's backlogName in its row and lets the row's delete control remove that
 * entry.
 */
package com.pelnemex.manage.org.add_event.new_add.menu

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class MenuListAdapter(context: Context,items: List<AddEventMenuModel>) :SuperAdapter<AddEventMenuModel>(context, items, R.layout.tm_item_menu_fragment_layout){

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: AddEventMenuModel?) {
        holder?.setText(R.id.tm_item_menu_fragment_layout_text,item?.backlogName)
        holder?.setOnClickListener(R.id.tm_item_menu_fragment_layout_text_del){
            // Removal uses the position captured when the row was bound, then
            // notifyDataSetHasChanged refreshes the shown rows.
            mData?.removeAt(layoutPosition)
            notifyDataSetHasChanged()
        }
    }

}
