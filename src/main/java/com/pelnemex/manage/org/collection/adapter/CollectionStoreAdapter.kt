/*
 * Binds a CollectionModel to a row of tm_item_collection_store_layout in one of two modes fixed by
 * the constructor's _SelectType: 0 fills the shared views with store fields, and any other value
 * fills them with goods fields. In both modes the score/saleroom text and the heart icon are bound
 * the same way, and the heart hands the item's id to CollectionActivity.showDialog. A row tap
 * opens StoreDetailsActivity only in goods mode.
 */
package com.pelnemex.manage.org.collection.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.collection.CollectionActivity
import com.pelnemex.manage.org.collection.CollectionModel
import com.pelnemex.manage.org.shopstore.details.StoreDetailsActivity
import org.jetbrains.anko.startActivity

class CollectionStoreAdapter(context: Context, items: List<CollectionModel>,_SelectType: Int) : SuperAdapter<CollectionModel>(context, items, R.layout.tm_item_collection_store_layout) {
    /**
     * Starts at 0 but is always replaced by the constructor argument in init, so it holds the mode
     * for every bind.
     */
    var _SelectType =0
    init {
        this._SelectType=_SelectType
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CollectionModel?) {
        if (_SelectType==0){
            helper?.setImageByUrl(R.id.tm_item_collection_store_layout_image, item?.storePicture)
            // Both images' visibility is set on every bind, so a row shows only the image for its
            // mode whatever state the view held before.
            helper?.setViewVisible(R.id.tm_item_collection_store_layout_image, View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_collection_store_layout_image2,View.GONE)
            helper?.setText(R.id.tm_item_collection_store_layout_name, item?.storeName)
            helper?.setText(R.id.tm_item_collection_store_layout_place, item?.distance)
            // The store branch always sets this color. The goods branch picks it from statusType,
            // so each bind leaves a definite color.
            helper?.setTextColor(R.id.tm_item_collection_store_layout_place,context.resources.getColor(R.color.text_default34))
            // A statusType of exactly "0" hides the navigation icon and sets the label to "失效".
            // Any other value, null included, shows the icon with "导航".
            if (item?.statusType=="0"){
                helper?.setViewVisible(R.id.tm_item_collection_store_layout_daohang_image,View.GONE)
                helper?.setText(R.id.tm_item_collection_store_layout_daohang,"失效")
            }
            else{
                helper?.setViewVisible(R.id.tm_item_collection_store_layout_daohang_image,View.VISIBLE)
                helper?.setText(R.id.tm_item_collection_store_layout_daohang,"导航")
            }

        }else{
            helper?.setImageByUrl(R.id.tm_item_collection_store_layout_image2, item?.goodsPicture)
            helper?.setViewVisible(R.id.tm_item_collection_store_layout_image, View.GONE)
            helper?.setViewVisible(R.id.tm_item_collection_store_layout_image2, View.VISIBLE)
            helper?.setText(R.id.tm_item_collection_store_layout_name, item?.goodsName)
            helper?.setText(R.id.tm_item_collection_store_layout_place, item?.quantity)
            if (item?.statusType=="0"){
                helper?.setTextColor(R.id.tm_item_collection_store_layout_place,context.resources.getColor(R.color.pie_default6))
            }else{
                helper?.setTextColor(R.id.tm_item_collection_store_layout_place,context.resources.getColor(R.color.text_default34))
            }
        }
        // If scoreSaleroom or the item is null, Kotlin's toString yields the text "null", which is
        // then displayed.
        helper?.setText(R.id.tm_item_collection_store_layout_text, item?.scoreSaleroom.toString())
        // Both branches pass the same id to showDialog. The context must be a CollectionActivity
        // and id non-null, or the tap throws.
        helper?.setOnClickListener(R.id.tm_item_collection_store_layout_heart, View.OnClickListener {
            if (_SelectType==0) {
                (context as CollectionActivity).showDialog(item?.id!!)
            }else{
                (context as CollectionActivity).showDialog(item?.id!!)
            }
        })
        // In store mode a row tap does nothing. In goods mode Anko's startActivity opens
        // StoreDetailsActivity with the extras "item" set to the id and "ShowRightButton" set to
        // "0".
        helper?.itemView?.setOnClickListener(View.OnClickListener {
            if (_SelectType==0) {
            }
            else{
                //去商品
                context.startActivity<StoreDetailsActivity>("item" to item?.id!!
                        ,"ShowRightButton" to "0")
            }
        })

    }
}
