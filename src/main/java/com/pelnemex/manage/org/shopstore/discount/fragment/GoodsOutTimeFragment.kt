/*
 * Same list fragment setup as the goods list, but for expired goods promotions. These are fetched
 * from the overdue endpoint and drawn with OutTimeFragmentAdapter.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment

import android.annotation.SuppressLint
import android.content.Context

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.discount.DiscountListMainActivity
import com.pelnemex.manage.org.shopstore.discount.fragment.adapter.OutTimeFragmentAdapter

/**
 *
 * 折扣列表的商品的过期的fragment
 *
 */
class GoodsOutTimeFragment(
        @field:SuppressLint("ValidFragment")
        var cont: Context
) : NowBaseListFragment<DisCountChildModel>() {

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "goods/showalloverduepromotesales"
    }

    override fun getParam(): Array<Any> {
        // Name/value pairs: userId is inherited and storeId comes from the host activity. It
        // throws if cont is another type or the store data is null.
        return arrayOf("userId",userId, "storeId",(cont as DiscountListMainActivity)._ShopStoreModel!!.storeInfo!!.storeId!!)
    }

    override fun getListType(): NowBaseListFragment.ListType {
        return NowBaseListFragment.ListType.RecylerView
    }

    override fun getListAdapter(): SuperAdapter<*> {
        // The adapter gets baseContext and the inherited mData rather than cont.
        return OutTimeFragmentAdapter(baseContext, mData)
    }

    override fun getShowTitle(): Boolean {
        return false
    }


    override fun initOtherView() {

    }
}
