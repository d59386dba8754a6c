/*
 * Binds each history string to the text view in the item layout. Taps on an item go to the single
 * registered listener, which SearchActivity uses to fill its search box.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.search

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class SearchAdapter(context: Context, items: List<String>) :
    SuperAdapter<String>(context, items, R.layout.tm_item_search_activity_layout) {

    var _SearchAdapterListener:SearchAdapterListener? = null

    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: String?
    ) {

        helper?.setText(R.id.tm_item_search_activity_layout_text,item)

        // A tap before any listener is set does nothing, because of the safe call.
        helper?.itemView?.setOnClickListener {
            _SearchAdapterListener?._SearchAdapterCallbacl(item!!)
        }

    }

    fun setSearchAdapterListener(_SearchAdapterListener: SearchAdapterListener){
        this@SearchAdapter._SearchAdapterListener = _SearchAdapterListener
    }

    interface SearchAdapterListener {


        /**
         * item点击事件
         * @param item
         */
        fun _SearchAdapterCallbacl(item: String)

    }

}
