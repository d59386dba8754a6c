/*
 * Binds each StoreModel into a row of tm_item_shop_first_fragment_layout. It shows the time only
 * when isShow is "1", then the picture, name, specification and number. The favourite, praise and
 * negative icons each switch on a "0" flag, and the praise and negative icons can hide each other.
 * Tapping the comment icon opens AppraiseDetail_ShopActivity.
 */
package com.pelnemex.manage.org.appraise.fragment_shop.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.appraise.fragment_store.StoreModel
import com.pelnemex.manage.org.appraise.storedetail.AppraiseDetail_ShopActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

import org.jetbrains.anko.startActivity

class Shop_SecondFragmentAdapter(context: Context, items: List<StoreModel>) :
    SuperAdapter<StoreModel>(
        context,
        items,
        R.layout.tm_item_shop_first_fragment_layout
    ) {
    /**
     * Every test compares through ?., so a null item takes each else branch: the time hides,
     * tm_dianzan_1 shows, the praise branch hides the negative icon and the negative branch hides
     * the praise icon, so both end up hidden.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: StoreModel?) {
        // Any value other than "1", including null, hides the time row.
        if (item?.isShow == ("1")) {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_time, View.VISIBLE)
            helper?.setText(R.id.tm_item_shop_first_fragment_layout_time, item.creationTime)
        } else {
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_time, View.GONE)
        }
        helper?.setImageByUrl(
            R.id.tm_item_shop_first_fragment_layout_head_image,
            item?.goodsPicture
        )
        helper?.setText(
            R.id.tm_item_shop_first_fragment_layout_name,
            item?.goodsName
        )
        helper?.setText(
            R.id.tm_item_shop_first_fragment_layout_type,
            item?.goodsSpecifications
        )
        helper?.setText(R.id.tm_item_shop_first_fragment_layout_num, item?.number)
        // "0" picks tm_dianzan_2; any other value picks tm_dianzan_1.
        if (item?.isFavorite == "0") {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_dianzan,
                R.mipmap.tm_dianzan_2
            )
        } else {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_dianzan,
                R.mipmap.tm_dianzan_1
            )
        }
        // Both icons are reset to visible first because rows are recycled, and a GONE from an
        // earlier item would otherwise carry over.
        helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_zan, View.VISIBLE)
        helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_cai, View.VISIBLE)
        // Any praise value other than "0" shows the active icon and hides the negative one; for
        // example isPraise "1" with isNegative "0" leaves only the active praise icon.
        if (item?.isPraise == "0") {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_zan,
                R.mipmap.tm_un_zan_icon
            )
        } else {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_zan,
                R.mipmap.tm_zan_icon
            )
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_cai, View.GONE)
        }
        // Mirrors the praise branch, so when both flags differ from "0" both icons become GONE.
        if (item?.isNegative == "0") {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_cai,
                R.mipmap.tm_un_cai_icon
            )
        } else {
            helper?.setImageResource(
                R.id.tm_item_shop_first_fragment_layout_cai,
                R.mipmap.tm_cai_icon
            )
            helper?.setViewVisible(R.id.tm_item_shop_first_fragment_layout_zan, View.GONE)
        }
        helper?.setImageResource(
            R.id.tm_item_shop_first_fragment_layout_pinlun,
            R.mipmap.tm_pingjia_juse
        )

        // No extras are passed, so the opened activity is not told which item was tapped.
        helper?.setOnClickListener(R.id.tm_item_shop_first_fragment_layout_pinlun) {
            context.startActivity<AppraiseDetail_ShopActivity>()
        }
    }
}
