/*
 * Binds each group row: its time text plus a nested list of goods. The nested list is laid out as
 * a two-column vertical staggered grid and filled by NewStoreDetailFreagment4_ChildAdapter. The
 * grid's layout manager and child adapter are rebuilt on every bind from the item's goodsInfo.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailFragment4Model

class NewStoreDetailFreagment4Adapter(context: Context, items: MutableList<NewStoreDetailFragment4Model>) :
    SuperAdapter<NewStoreDetailFragment4Model>(
        context,
        items,
        R.layout.tm_item_new_store_detail_fragment4_layout
    ) {

    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailFragment4Model?
    ) {
        helper?.setText(R.id.tm_item_new_store_detail_fragment4_layout_text, item?.time)
        val list2: RecyclerView? = helper?.findViewById(R.id.tm_item_new_store_detail_fragment4_layout_text_list) as RecyclerView?
        val roomGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (list2 != null) {
            list2.layoutManager = roomGridLayoutManager
        }
        if (list2 != null) {
            // goodsInfo must be non-null, since the !! throws otherwise. The child adapter keeps
            // this list, so favourite toggles made in it change the same objects.
            list2.adapter = NewStoreDetailFreagment4_ChildAdapter(context, item?.goodsInfo!!)
        }

    }

}
