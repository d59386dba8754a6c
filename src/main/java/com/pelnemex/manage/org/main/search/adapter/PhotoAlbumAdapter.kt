/*
 * Binds each imageDTO to an item_photo_album row by loading the image at its imageAddress into
 * photo_item_image; no other view on the row is set.
 */
package com.pelnemex.manage.org.main.search.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.search.model.SearchInformationModel

/**
 * 类描述：图片集适配器
 */
class PhotoAlbumAdapter(context: Context, items: List<SearchInformationModel.imageDTO>) : SuperAdapter<SearchInformationModel.imageDTO>(context, items, R.layout.item_photo_album) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SearchInformationModel.imageDTO?) {

       // Both helper and item are asserted non-null, so a null for either throws before any
       // loading starts.
       helper!!.setImageByUrl(R.id.photo_item_image,item!!.imageAddress)
    }
}
