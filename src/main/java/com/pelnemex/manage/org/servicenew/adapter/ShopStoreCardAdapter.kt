/*
 * Binds each store entry to a row that shows its image, its name, a certified-role label chosen
 * from its type code, and the number of days remaining.
 */
package com.pelnemex.manage.org.servicenew.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.servicenew.model.ShopStoreCardModel

//我的储蓄卡
class ShopStoreCardAdapter(context: Context, items: List<ShopStoreCardModel.StoreList>) : SuperAdapter<ShopStoreCardModel.StoreList>(context, items, R.layout.tm_item_shop_store_card_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ShopStoreCardModel.StoreList?) {
        helper?.setImageByUrl(R.id.tm_item_shop_store_card_item_layout_image, item?.imageUrl)
        helper?.setText(R.id.tm_item_shop_store_card_item_layout_name, item?.storeName)

        // Only "0" and "1" map to the producer and supplier labels; any other code, including
        // null, falls through to the retailer label.
        when(item?.type) {
            "0" -> {
                helper?.setText(R.id.tm_item_shop_store_card_item_layout_type, "已认证-生产商")
            }
            "1" -> {
                helper?.setText(R.id.tm_item_shop_store_card_item_layout_type, "已认证-供应商")
            }
            else -> {
                helper?.setText(R.id.tm_item_shop_store_card_item_layout_type, "已认证-零售商")
            }
        }

        // The days are inserted into a fixed template, so a remainingTime of 30 shows as 30 days,
        // and a null item or field shows the text "null".
        helper?.setText(R.id.tm_item_shop_store_card_item_layout_text, "有效期${item?.remainingTime}天后结束")
    }
}
