/*
 * Renders a column of NewWarningTitleModel entries and shows each type as text: white background
 * and black text when _isSelect is true, grey colours otherwise. A tap on a row only hands the
 * item to the listener. The adapter never changes _isSelect, so the listener has to update the
 * flags and refresh for the highlight to move.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningTitleModel

class NewWarningTitleAdapter(context: Context, items: List<NewWarningTitleModel>) :
        SuperAdapter<NewWarningTitleModel>(context, items,
                R.layout.tm_item_new_goods_title_layout) {

    var _NewWarningTitleAdapterListener: NewWarningTitleAdapterListener? = null

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewWarningTitleModel?) {
        holder?.setText(R.id.tm_new_goods_manage_layout_text, item?.type)

        // _isSelect must be non-null. After this !! the compiler treats item as non-null, which
        // lets it go to the callback below.
        if (item?._isSelect!!) {
            holder?.setBackgroundColor(R.id.tm_new_goods_manage_layout, context.resources.getColor(R.color.white))
            holder?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.black))
        } else {
            holder?.setBackgroundColor(R.id.tm_new_goods_manage_layout, context.resources.getColor(R.color.indoor_search_bg_color))
            holder?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.invite_edit_content_black))
        }

        // The whole row is clickable, not just the text.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _NewWarningTitleAdapterListener?._NewWarningTitleAdapterCallbacl(item)
            }
        })
    }

    //====================================================================================回调(点击事件)
    interface NewWarningTitleAdapterListener {
        fun _NewWarningTitleAdapterCallbacl(item: NewWarningTitleModel)
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setNewWarningTitleAdapterListener(_NewWarningTitleAdapterListener: NewWarningTitleAdapterListener) {
        this._NewWarningTitleAdapterListener = _NewWarningTitleAdapterListener
    }
}
