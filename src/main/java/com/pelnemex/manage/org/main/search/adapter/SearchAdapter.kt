/*
 * Binds each SearchModel to an item_search row. The row shows the item's searchName. A belongType
 * of "store", "scenery" or "gift" also gets a type label from string resources and a white
 * background. Any other type gets no label and is striped by position instead.
 */
package com.pelnemex.manage.org.main.search.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.search.model.SearchModel

/**
 * 类描述：搜索适配器
 */
class SearchAdapter(context: Context, items:List<SearchModel>) : SuperAdapter<SearchModel>(context, items, R.layout.item_search) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SearchModel?) {
        helper!!.setText(R.id.item_search_text,item!!.searchName)
        // White is set first so that rows of a known type, which skip the striping branch, come
        // out white even when a recycled view was striped before.
        helper.setBackgroundResource(R.id.item_search_layout, R.color.white)
        if (item.belongType == "store"){
            helper.setText(R.id.item_search_type_text,context.resources.getString(R.string.app_search_item_store))
        }else if (item.belongType == "scenery"){
            helper.setText(R.id.item_search_type_text,context.resources.getString(R.string.app_search_item_scenery))
        }else if (item.belongType == "gift"){
            helper.setText(R.id.item_search_type_text,context.resources.getString(R.string.app_search_item_gift))
        }else{
            // Odd positions are white and even ones use search_item_background. For example,
            // position 3 gives 3 % 2 == 1 and is white, while position 0 gets the background
            // colour.
            if (layoutPosition %2 == 1) {
                helper.setBackgroundResource(R.id.item_search_layout, R.color.white)
            } else {
                helper.setBackgroundResource(R.id.item_search_layout, R.color.search_item_background)
            }
        }
        helper.itemView.setOnClickListener {
        }
    }
}
