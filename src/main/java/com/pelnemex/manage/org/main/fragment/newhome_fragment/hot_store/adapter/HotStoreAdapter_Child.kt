/*
 * Binds each string in the list as an image URL into one cell; HotStoreAdapter uses it for the
 * goods-picture grid inside each row.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class HotStoreAdapter_Child(context: Context, items: MutableList<String>) : SuperAdapter<String>(context, items, R.layout.tm_item_hot_store_fragment_child_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        helper?.setImageByUrl(R.id.tm_item_hot_store_fragment_child_layout_image , item)
    }
}
