/*
 * Binds NewGoodsTitleModel2 rows into one layout. The first row gets an image, each row shows name
 * plus count coloured by its selection flag, and a tap reports the row's id to the registered
 * listener; refreshData swaps the list and redraws.
 */
package com.pelnemex.manage.org.shopstore.newgoods.title

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsTitleModel2

class NewGoodsTitleAdapter(context: Context, items: List<NewGoodsTitleModel2>)
    : SuperAdapter<NewGoodsTitleModel2>(context, items, R.layout.tm_item_new_goods_title_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewGoodsTitleModel2?) {
        // Only position 0 shows the image; every other row sets it GONE, so a row never keeps an
        // image from an earlier bind.
        if (layoutPosition==0){
            helper?.setViewVisible(R.id.tm_new_goods_manage_image, View.VISIBLE)
            helper?.setImageResource(R.id.tm_new_goods_manage_image, R.mipmap.tm_item_new_goods_manage_list_list_item_1)
        }else{
            helper?.setViewVisible(R.id.tm_new_goods_manage_image, View.GONE)
        }

        // Both parts go through toString, so name "Fruit" with tabNum "3" shows "Fruit3", and a
        // null part shows as "null".
        helper?.setText(R.id.tm_new_goods_manage_layout_text,item?.name.toString()+item?.tabNum.toString())

        // _isSelect must be non-null here; true gives a white background with black text, false
        // the indoor_search_bg_color background pair.
        if (item?._isSelect!!){
            helper?.setBackgroundColor(R.id.tm_new_goods_manage_layout, context.resources.getColor(R.color.white))
            helper?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.black))
        }else{
            helper?.setBackgroundColor(R.id.tm_new_goods_manage_layout, context.resources.getColor(R.color.indoor_search_bg_color))
            helper?.setTextColor(R.id.tm_new_goods_manage_layout_text, context.resources.getColor(R.color.invite_edit_content_black))
        }

        // The listener field is read at tap time, so one set after binding still gets taps; item
        // id must be non-null.
        helper?.itemView!!.setOnClickListener {
            if (_NewGoodsTitleAdapterListener!=null){
                _NewGoodsTitleAdapterListener?._NewGoodsTitleAdapterCallbacl(item.id!!)
            }
        }
    }

    /*接口回调*/
    interface NewGoodsTitleAdapterListener{
        fun _NewGoodsTitleAdapterCallbacl(num:String)
    }


    var _NewGoodsTitleAdapterListener: NewGoodsTitleAdapterListener? = null

    /**
     * Set item click listener
     * @param _NewGoodsTitleAdapterListener
     */
    fun setNewGoodsTitleAdapterListener(_NewGoodsTitleAdapterListener: NewGoodsTitleAdapterListener) {
        this._NewGoodsTitleAdapterListener = _NewGoodsTitleAdapterListener
    }

    /**
     * 刷新数据
     *
     * @param items
     */
    fun refreshData(items: List<NewGoodsTitleModel2>) {
        // Replaces the backing list outright, then notifies so every row rebinds from the new
        // list.
        super.mData = items;
        notifyDataSetHasChanged()
    }
}
