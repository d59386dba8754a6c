/*
 * Binds goods-type entries to rows and marks the selected type by text color. When a row is
 * tapped, its item is passed to a listener that the owner registers. This adapter never changes
 * isSelect_1, so a row's color changes only after its flag is updated elsewhere and the row is
 * bound again.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel

class NewStoreDetailfragment1TypeAdapter( context: Context, items: MutableList<NewStoreDetailTopModel.StoreGoodsTypemodel>) :
    SuperAdapter<NewStoreDetailTopModel.StoreGoodsTypemodel>(context, items, R.layout.tm_item_new_store_detail_fragment1_type_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewStoreDetailTopModel.StoreGoodsTypemodel?) {


        // toString on a null typeName, or on a null item, shows the text "null".
        helper?.setText(R.id.tm_item_new_store_detail_fragment1_type_layout_text,item?.typeName.toString())
        helper?.itemView?.setOnClickListener(ItemClickListener(this,item))

        // Precondition: item and its isSelect_1 must be non-null, or `!!` throws while binding.
        if(item?.isSelect_1!!){
            //被点击
            helper?.setTextColor(R.id.tm_item_new_store_detail_fragment1_type_layout_text, context.resources.getColor(R.color.text_default114))
        }else{
            //未被点击
            helper?.setTextColor(R.id.tm_item_new_store_detail_fragment1_type_layout_text, context.resources.getColor(R.color.text_default34))

        }


    }


    /**
     * The listener is read from the adapter at click time rather than at bind time. A listener
     * registered after rows are bound still receives their taps.
     */
    private class ItemClickListener(val adapter: NewStoreDetailfragment1TypeAdapter, val item: NewStoreDetailTopModel.StoreGoodsTypemodel?):View.OnClickListener{
        override fun onClick(it: View?) {
            if(adapter._NewStoreDetailfragment1TypeAdapterListener!=null){
                // The tapped item must be non-null when clicked, because `!!` throws otherwise.
                adapter._NewStoreDetailfragment1TypeAdapterListener?._NewStoreDetailfragment1TypeAdapterCallbacl(item!!)
            }
        }
    }

    interface NewStoreDetailfragment1TypeAdapterListener{
        fun _NewStoreDetailfragment1TypeAdapterCallbacl( item: NewStoreDetailTopModel.StoreGoodsTypemodel)
    }
    /**
     * This stays null until the setter is called. Taps that happen before then are ignored.
     */
    var _NewStoreDetailfragment1TypeAdapterListener :NewStoreDetailfragment1TypeAdapterListener? = null

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setNewStoreDetailfragment1TypeAdapterListener( _NewStoreDetailfragment1TypeAdapterListener: NewStoreDetailfragment1TypeAdapterListener) {

        this._NewStoreDetailfragment1TypeAdapterListener = _NewStoreDetailfragment1TypeAdapterListener

    }


}
