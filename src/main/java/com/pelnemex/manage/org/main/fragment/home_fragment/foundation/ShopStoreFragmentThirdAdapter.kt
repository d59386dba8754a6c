/*
 * Binds each ShopStoreFragmentThirdModel into one list row, showing pictureName as text and
 * loading pictureAddress as an image by URL. It also forwards row taps to an optional listener.
 * The host registers that listener through the setter, and until it does, taps are ignored.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.foundation

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class ShopStoreFragmentThirdAdapter(context: Context, items: MutableList<ShopStoreFragmentThirdModel>): SuperAdapter<ShopStoreFragmentThirdModel>(context, items, R.layout.tm_item_shop_store_fragment_third_layout) {

    var _ShopStoreFragmentThirdAdapterListener: ShopStoreFragmentThirdAdapterListener? = null

    fun setShopStoreFragmentThirdAdapterListener(_ShopStoreFragmentThirdAdapterListener: ShopStoreFragmentThirdAdapterListener) {
        this._ShopStoreFragmentThirdAdapterListener = _ShopStoreFragmentThirdAdapterListener
    }

    interface ShopStoreFragmentThirdAdapterListener {
        fun _ShopStoreFragmentThirdAdapterCallbacl(item: ShopStoreFragmentThirdModel)
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ShopStoreFragmentThirdModel?) {

        helper?.setText(R.id.tm_shop_store_fragment_third_layout_text_item, item?.pictureName)
        helper?.setImageByUrl(R.id.tm_shop_store_fragment_third_layout_image_item, item?.pictureAddress)

        // A fresh click listener is attached on every bind, so a recycled row reports the item it
        // currently shows rather than the one it held before.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (_ShopStoreFragmentThirdAdapterListener != null) {
                    // The listener receives the row's model, not its position; item!! throws if
                    // the base adapter bound a null item.
                    _ShopStoreFragmentThirdAdapterListener!!._ShopStoreFragmentThirdAdapterCallbacl(item!!)
                }
            }
        })
    }
}
