/*
 * Shows one product's details. initDefaultData takes the product that NearbyListFirstAdapter
 * attached to the launching Intent. getData then fills the picture, name, price, score, weekly
 * sales and allergen views from it, and lists its stores in a RecyclerView. setRootView and
 * initView set the layout and title. getData needs the product field to be set already, and it
 * changes no view when the field is null.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

/**
 * 商品详情 Activity
 */
class NearByListShopDetailActivity : BaseActivity() {

    /**
     * Null until initDefaultData finds the extra; getData checks it once, then uses !! on every
     * later access.
     */
    var _NearbyListFirstModel_hotProducts: NearbyListFirstModel._hotProducts? = null

    override fun setRootView() {
        setContentView(R.layout.tm_near_shop_detail_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("商品详情")
    }

    override fun getData() {
        if (_NearbyListFirstModel_hotProducts != null) {
            commomUtil.imageLoaderUtil.display(
                _NearbyListFirstModel_hotProducts!!.getGoodsPicture(),
                findViewById<ImageView>(R.id.tm_item_nearbg_shopdetail_layout_image),
                R.mipmap.default_head
            )
            findViewById<TextView>(R.id.tm_item_nearbg_shopdetail_layout_name).setText(_NearbyListFirstModel_hotProducts!!.getGoodsName().toString())
            // Joins price and unit with a slash: "12.5" and "kg" give "12.5/kg". A null part
            // appears as the text null.
            findViewById<TextView>(R.id.tm_item_nearbg_shopdetail_layout_price).setText(_NearbyListFirstModel_hotProducts!!.getGoodsPrice() + "/" + _NearbyListFirstModel_hotProducts!!.getGoodsUnit())
            findViewById<TextView>(R.id.tm_item_nearbg_shopdetail_layout_text).setText("推荐指数" + _NearbyListFirstModel_hotProducts!!.getGoodsScore())
            findViewById<TextView>(R.id.tm_item_nearbg_shopdetail_layout_text2).setText("周销售" + _NearbyListFirstModel_hotProducts!!.getWeekSalesVolume() + _NearbyListFirstModel_hotProducts!!.getGoodsUnit())
            findViewById<TextView>(R.id.tm_item_nearbg_shopdetail_layout_text3).setText("过敏原提示：" + _NearbyListFirstModel_hotProducts!!.getGoodsAllergen())
            // The store list and its adapter are set up only when CcStringUtil.checkListNotEmpty
            // accepts the product's store list; otherwise no adapter is set here.
            if (CcStringUtil.checkListNotEmpty(_NearbyListFirstModel_hotProducts?.getStoreList())) {
                commomUtil.setRecyclerView(findViewById(R.id.tm_item_nearbg_shopdetail_layout_list), 1)
                val superAdapter = NearbyShopDetailAdapter(baseContext, _NearbyListFirstModel_hotProducts?.getStoreList()!!)
                findViewById<RecyclerView>(R.id.tm_item_nearbg_shopdetail_layout_list).setAdapter(superAdapter)
            }
        }
    }

    override fun initDefaultData(intent: Intent?) {
        // The key must match the one NearbyListFirstAdapter passes to putExtra; a missing extra or
        // a null intent leaves the field null.
        _NearbyListFirstModel_hotProducts = intent?.getSerializableExtra("NearbyListFirstModel._hotProducts") as NearbyListFirstModel._hotProducts?
    }
}
