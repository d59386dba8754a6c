/*
 * Lists store-level discount promotions for the current user and store. It fills in the shared
 * list fragment base with the store endpoint, a RecyclerView layout and StroeFargmentAdapter.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment

import android.annotation.SuppressLint
import android.content.Context

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.discount.DiscountListMainActivity
import com.pelnemex.manage.org.shopstore.discount.fragment.adapter.StroeFargmentAdapter

/**
 *
 * 门店列表的fragment
 */

class StoreFragment(
        @field:SuppressLint("ValidFragment")
        var cont: Context
) : NowBaseListFragment<DisCountChildModel>() {

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "store/showstorepromotesales"
    }

    override fun getParam(): Array<Any> {
        // Call this only while cont is a DiscountListMainActivity whose shop store model, store
        // info and store id are all set; otherwise the cast or !! throws.
        return arrayOf("userId",userId, "storeId",(cont as DiscountListMainActivity)._ShopStoreModel!!.storeInfo!!.storeId!!)
    }

    override fun getListType(): NowBaseListFragment.ListType {
        return NowBaseListFragment.ListType.RecylerView
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return StroeFargmentAdapter(baseContext, mData)
    }

    override fun getShowTitle(): Boolean {
        return false
    }


    /**
     * No extra views; only the base list.
     */
    override fun initOtherView() {

    }

}
