/*
 * Binds category titles to a list row and reports taps on the title text, with position and item,
 * to an optional listener. The selection state of each model only picks the text's background
 * color; changing that state and rebinding is left to the listener's owner.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model.NewTouliaoFirstTitleModel

class NewTouliaoFirstTitleAdapter(context: Context, items: List<NewTouliaoFirstTitleModel>) :
    SuperAdapter<NewTouliaoFirstTitleModel>(
        context,
        items,
        R.layout.tm_new_mian_touliao_title_item_layout
    ) {

    /**
     * Callback receiving both the position and the bound item, unlike the content adapter's
     * position-only callback.
     */
    interface NewTouliaoFirstTitleAdapterLinter {
        fun _NewTouliaoFirstTitleAdapterLinterCallBcak(layoutPosition: Int, item: NewTouliaoFirstTitleModel)
    }

    var _NewTouliaoFirstTitleAdapterLinter: NewTouliaoFirstTitleAdapterLinter? = null


    override fun onBind(
        viewHolder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewTouliaoFirstTitleModel
    ) {
        viewHolder?.setText(
            R.id.tm_new_main_touliao_title_item_layout_text,
            item.type
        )

        // Only the title text view is clickable, not the whole row; the handler passes the
        // position captured at this bind.
        viewHolder?.setOnClickListener(R.id.tm_new_main_touliao_title_item_layout_text) {

            _NewTouliaoFirstTitleAdapterLinter?._NewTouliaoFirstTitleAdapterLinterCallBcak(layoutPosition, item)

        }

        // isSelect must be non-null. The selected title gets a white background and every other
        // title the text_bg color, so a single highlight holds only if the owner clears earlier
        // selections.
        if (item.isSelect!!) {
            viewHolder?.setBackgroundColor(
                R.id.tm_new_main_touliao_title_item_layout_text,
                getContext().resources.getColor(R.color.white)
            )
        } else {
            viewHolder?.setBackgroundColor(
                R.id.tm_new_main_touliao_title_item_layout_text,
                getContext().resources.getColor(R.color.text_bg)
            )

        }

    }

    fun setNewTouliaoFirstTitleAdapterLinter(_NewTouliaoFirstTitleAdapterLinter: NewTouliaoFirstTitleAdapterLinter){

        this._NewTouliaoFirstTitleAdapterLinter = _NewTouliaoFirstTitleAdapterLinter

    }


}
