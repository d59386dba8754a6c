/*
 * Binds goods type entries into title rows and shows each type's name. The selected entry gets a
 * white background with black text, and every other entry gets the search-background and content
 * colours. A tap on a row passes that row's typeId to the registered listener, which the caller
 * installs through the setter.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel

class NewStoreDetailFragment3_titleAdapter(context: Context, items: MutableList<NewStoreDetailTopModel.StoreGoodsTypemodel>) :
    SuperAdapter<NewStoreDetailTopModel.StoreGoodsTypemodel>(
        context,
        items,
        R.layout.tm_item_new_goods_title_layout
    ) {

    /**
     * Stays null until the setter is called, and taps are silently ignored while it is null.
     */
    var _NewStoreDetailFragment3_titleAdapterListener: NewStoreDetailFragment3_titleAdapterListener? =
        null

    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewStoreDetailTopModel.StoreGoodsTypemodel?
    ) {
        helper?.setText(R.id.tm_new_goods_manage_layout_text, item?.typeName.toString())
        // The bound item and its isSelect flag must be non-null, because the !! throws on either
        // being null.
        if (item?.isSelect!!) {
            helper?.setBackgroundColor(R.id.tm_new_goods_manage_layout, context.resources.getColor(R.color.white))
            helper?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.black))
        } else {
            helper?.setBackgroundColor(
                R.id.tm_new_goods_manage_layout,
                context.resources.getColor(R.color.indoor_search_bg_color)
            )
            helper?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.invite_edit_content_black))

        }
        // A new click listener replaces the old one on every bind. The field is read at click
        // time, so a listener set after binding still receives taps.
        helper?.itemView!!.setOnClickListener {
            if (_NewStoreDetailFragment3_titleAdapterListener != null) {
                // The typeId must be non-null here, or the !! throws when the row is tapped.
                _NewStoreDetailFragment3_titleAdapterListener!!._NewStoreDetailFragment3_titleAdapterCallbacl(item?.typeId!!)
            }
        }

    }

    //接口
    interface NewStoreDetailFragment3_titleAdapterListener {
        /**
         * Receives the typeId of the tapped title row as a String.
         */
        fun _NewStoreDetailFragment3_titleAdapterCallbacl(num : String)
    }

    /**
     * Replaces any earlier listener, so only the most recent one is called.
     */
    fun setNewStoreDetailFragment3_titleAdapterListener(_NewStoreDetailFragment3_titleAdapterListener: NewStoreDetailFragment3_titleAdapterListener) {
        this._NewStoreDetailFragment3_titleAdapterListener = _NewStoreDetailFragment3_titleAdapterListener
    }

}
