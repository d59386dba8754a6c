/*
 * Binds each SearchOtherModel to an item_search_commodty row, showing its name as text and loading
 * the image at cover_img_address into the image view.
 */
package com.pelnemex.manage.org.main.search.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.search.model.SearchOtherModel

/**
 * 商品搜索适配器
 */
class SearchCommodityAdapter(context: Context, items:List<SearchOtherModel>) : SuperAdapter<SearchOtherModel>(context, items, R.layout.item_search_commodty) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SearchOtherModel?) {
        // The !! on helper and item means a null for either throws instead of leaving the row
        // blank.
        helper!!.setText(R.id.item_search_commodty_text,item!!.name)
        helper.setImageByUrl(R.id.item_search_commodty_image,item.cover_img_address)

    }
}
