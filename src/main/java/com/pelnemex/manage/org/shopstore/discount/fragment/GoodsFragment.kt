/*
 * Plugs goods discounts into the shared list fragment base. It names the endpoint, builds the
 * request parameters, picks a RecyclerView list with the goods adapter, and turns off the title.
 * The store id is read through cont, so the host context must be a DiscountListMainActivity whose
 * shop store model is loaded.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment

import android.annotation.SuppressLint
import android.content.Context

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.discount.DiscountListMainActivity
import com.pelnemex.manage.org.shopstore.discount.fragment.adapter.GoodsFragmentAdapter

/**
 *
 * 折扣列表的商品fragment
 *
 */

class GoodsFragment(
        @field:SuppressLint("ValidFragment")
        var cont: Context
) : NowBaseListFragment<DisCountChildModel>() {

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "goods/showgoodspromotesales"
    }

    override fun getParam(): Array<Any> {
        // Entries alternate name then value; the cast or any !! throws if that precondition fails.
        return arrayOf("userId",userId, "storeId",(cont as DiscountListMainActivity)._ShopStoreModel!!.storeInfo!!.storeId!!)
    }

    override fun getListType(): NowBaseListFragment.ListType {
        return NowBaseListFragment.ListType.RecylerView
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return GoodsFragmentAdapter(baseContext, mData)
    }

    override fun getShowTitle(): Boolean {
        return false
    }


    override fun initOtherView() {

    }

}
