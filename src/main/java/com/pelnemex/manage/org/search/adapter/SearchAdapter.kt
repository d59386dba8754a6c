/*
 * Holds the context and shop list behind a list adapter. ShopSearchClickListener reads the public
 * context field to send its broadcasts.
 */
package com.pelnemex.manage.org.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.search.model.ShopEntity

import java.util.ArrayList

class SearchAdapter(context: Context,listShopEntity:List<ShopEntity>) : BaseAdapter() {

    /**
     * Public so ShopSearchClickListener can reach it. It is dereferenced there with !!, so it must
     * stay non-null once the constructor has set it.
     */
    var context: Context?=null
    private var listShopEntity:List<ShopEntity>?=ArrayList()


    init {
        this.context=context
        this.listShopEntity=listShopEntity
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        TODO("not implemented")
    }

    override fun getItem(position: Int): Any {
        TODO("not implemented")
    }

    override fun getItemId(position: Int): Long {
        TODO("not implemented")
    }

    override fun getCount(): Int {
        TODO("not implemented")
    }

    /**
     * Per-row view cache holding a name label and a container layout. Both start null until a row
     * view fills them.
     */
    class ViewHolder() {
        var searchName:TextView?=null
        var lin:LinearLayout?=null
    }

}
