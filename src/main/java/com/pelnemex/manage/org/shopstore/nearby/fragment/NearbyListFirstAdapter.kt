/*
 * Binds each _hotProducts to a product row showing its picture, name, weekly sales, price and
 * promotion tag. A tap opens NearByListShopDetailActivity and passes the whole product as a
 * Serializable extra, which the activity reads back under the same key.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

/**
 * 附近商品适配器
 */
class NearbyListFirstAdapter(context: Context, items: MutableList<NearbyListFirstModel._hotProducts>) : SuperAdapter<NearbyListFirstModel._hotProducts>(context, items, R.layout.tm_item_nearbylist_first_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NearbyListFirstModel._hotProducts) {
        if (helper != null) {
            helper.setImageByUrl(R.id.tm_item_nearbglist_first_layout_image, item.getGoodsPicture())
        }
        if (helper != null) {
            helper.setText(R.id.tm_item_nearbglist_first_layout_name, item.getGoodsName())
        }
        if (helper != null) {
            // Label, volume and unit are joined with no separator: volume "30" and unit "kg" give
            // the label followed by "30kg".
            helper.setText(R.id.tm_item_nearbglist_first_layout_text, "周销量" + item.getWeekSalesVolume() + item.getGoodsUnit())
        }
        if (helper != null) {
            helper.setText(R.id.tm_item_nearbglist_first_layout_price, item.getGoodsPrice().toString())
        }
        // When CcStringUtil.checkNotEmpty rejects the tags, a fixed placeholder text is shown
        // instead; both branches set the text, so a reused row never keeps an earlier item's tags.
        if (CcStringUtil.checkNotEmpty(item.getActiveTags())) {
            if (helper != null) {
                helper.setText(R.id.tm_item_nearbglist_first_layout_text2, item.getActiveTags())
            }
        } else {
            if (helper != null) {
                helper.setText(R.id.tm_item_nearbglist_first_layout_text2, "暂无优惠活动")
            }
        }
        if (helper != null) {
            helper.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The extra key must match the one read in
                    // NearByListShopDetailActivity.initDefaultData. The item is serialized into
                    // the Intent together with its store list.
                    context.startActivity(Intent(context, NearByListShopDetailActivity::class.java)
                            .putExtra("NearbyListFirstModel._hotProducts", item))
                }

            })
        }
    }

}
