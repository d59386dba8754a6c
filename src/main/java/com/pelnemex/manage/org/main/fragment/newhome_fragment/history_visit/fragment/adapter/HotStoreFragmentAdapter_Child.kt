/*
 * Shows one goods picture per cell by loading each URL string into the child layout's image view;
 * HotStoreFragmentAdapter puts it in a four-column grid, one new instance per bound row.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class HotStoreFragmentAdapter_Child(
    context: Context,
    items: List<String>
) : SuperAdapter<String>(context, items, R.layout.tm_item_hot_store_fragment_child_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        holder?.setImageByUrl(R.id.tm_item_hot_store_fragment_child_layout_image, item)
    }
}
