/*
 * Binds each goods entry of a nearby shop to one row of item_nearby_item_list_layout, filling the
 * image from the picture URL, the first text with the name and the second with price and unit.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class NearByItemListAdapter(context: Context, items: List<NearbyListSecondModel._nearByShop._goodsList>) :
    SuperAdapter<NearbyListSecondModel._nearByShop._goodsList>(
        context,
        items,
        R.layout.item_nearby_item_list_layout
    ) {

    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NearbyListSecondModel._nearByShop._goodsList?
    ) {
        holder?.setImageByUrl(R.id.tm_nearby_item_list_image, item?.goodsPicture)
        holder?.setText(R.id.tm_nearby_item_list_text1, item?.goodsName)
        // Joins price and unit with a slash, so price 12.5 and unit kg show as "12.5/kg".
        holder?.setText(R.id.tm_nearby_item_list_text2, "${item?.goodsPrice}/${item?.goodsUnit}")
    }


}
