/*
 * Binds each StoreModel into a row of tm_item_shop_third_fragment_layout, setting the time,
 * picture, name, specification, number and favourite icon by the same rules as the second-tab
 * adapter. Tapping the favourite icon flips the item's isFavorite between "0" and "1" and redraws
 * the list. It then sends the new value to CommomUtil.setGoodsFavorite with the paper user's id.
 * The row changes at once, before the server call is made.
 */
package com.pelnemex.manage.org.appraise.fragment_shop.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class Shop_ThirdFragmentAdapter(context: Context, items: List<StoreModel>) :
    SuperAdapter<StoreModel>(
        context,
        items,
        R.layout.tm_item_shop_third_fragment_layout
    ) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {
        if (item?.isShow == ("1")) {
            helper?.setViewVisible(R.id.tm_item_shop_third_fragment_layout_time, View.VISIBLE)
            helper?.setText(R.id.tm_item_shop_third_fragment_layout_time, item.creationTime)
        } else {
            helper?.setViewVisible(R.id.tm_item_shop_third_fragment_layout_time, View.GONE)
        }
        helper?.setImageByUrl(
            R.id.tm_item_shop_third_fragment_layout_head_image,
            item?.goodsPicture
        )
        helper?.setText(
            R.id.tm_item_shop_third_fragment_layout_name,
            item?.goodsName
        )
        helper?.setText(
            R.id.tm_item_shop_third_fragment_layout_type,
            item?.goodsSpecifications
        )
        helper?.setText(R.id.tm_item_shop_third_fragment_layout_num, item?.number)
        if (item?.isFavorite == "0") {
            helper?.setImageResource(
                R.id.tm_item_shop_third_fragment_layout_dianzan,
                R.mipmap.tm_dianzan_2
            )
        } else {
            helper?.setImageResource(
                R.id.tm_item_shop_third_fragment_layout_dianzan,
                R.mipmap.tm_dianzan_1
            )
        }
        // Toggle the favourite flag locally, then report it to the server
        helper?.setOnClickListener(R.id.tm_item_shop_third_fragment_layout_dianzan) {
            // The tap does nothing unless CcStringUtil.checkNotEmpty accepts the goodsId.
            if (CcStringUtil.checkNotEmpty(item?.goodsId)) {
                // "0" becomes "1"; any other value, including "1", becomes "0".
                if (item?.isFavorite == "0") {
                    item.isFavorite = "1"
                } else {
                    item?.isFavorite = "0"
                }
                // The listener holds the bound item, so the change lands on the object in the
                // adapter's list, and rebinding redraws its icon.
                notifyDataSetHasChanged()
                // Sends the value after the flip, so the server receives the new state.
                CommomUtil.getIns().setGoodsFavorite(
                    CommomUtil.getIns().userInfoForPaper?.id,
                    item?.goodsId,
                    item?.isFavorite
                )
            }
        }
    }
}
