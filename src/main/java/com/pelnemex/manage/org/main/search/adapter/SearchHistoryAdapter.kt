/*
 * Binds each SearchModel to an item_search2 row with its searchName and a striped background.
 * Unlike SearchAdapter, it shows no type label and stripes every row.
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
class SearchHistoryAdapter(context: Context,items:List<SearchModel>) : SuperAdapter<SearchModel>(context, items, R.layout.item_search2) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SearchModel?) {
        helper!!.setText(R.id.item_search2_text,item!!.searchName)
        // Positions 0, 1 and 2 come out background, white and background. Both branches set a
        // colour, so a recycled view never keeps its old one.
        if (layoutPosition %2 == 1) {
            helper.setBackgroundResource(R.id.item_search2_layout, R.color.white)
        } else {
            helper.setBackgroundResource(R.id.item_search2_layout, R.color.search_item_background)
        }
        helper.itemView.setOnClickListener {
        }
    }
}
