/*
 * Shows each string in the list as the text of one row. The template calls toString on the item,
 * so a null entry is shown as the word "null".
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class NewStoreDetailType2Adapter(context: Context, items: MutableList<String>) :
    SuperAdapter<String>(context, items, R.layout.tm_item_find_type_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {

        helper?.setText(R.id.tm_item_find_type_layout_text,"${item.toString()}")

    }

}
