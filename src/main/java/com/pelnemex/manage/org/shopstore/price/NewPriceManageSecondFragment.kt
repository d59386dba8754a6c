/*
 * A paged list fragment that loads the already-priced goods of the store held by its host
 * NewPriceManageActivity, filtered by a goods name, and shows them through PriceManageAdapter2.
 * The base class builds each request from getUrl and getParam and binds the rows through
 * getListAdapter. getHttpDatas stores a new filter and then asks the base class to load again.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

class NewPriceManageSecondFragment(var cont : Context) : NowBaseListFragment<PriceManageModel.GoodsList>() ,View.OnClickListener{

    /**
     * Goods-name filter sent as goodsName. It starts empty, so the first load sends an empty
     * filter.
     */
    var _str = ""

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "goods/getmanagepricebytype"
    }

    override fun getListType(): NowBaseListFragment.ListType {
        return ListType.RecylerView
    }

    override fun getParam(): Array<Any?> {
        // cont must be a NewPriceManageActivity whose store model holds a store id, or the cast or
        // the !! throws. page and pageSize come from the base class, and getType is always
        // "alreadyPriced".
        return arrayOf<Any?>("userId", userId
                , "storeId", (cont as NewPriceManageActivity)._ShopStoreModel?.storeInfo?.storeId!!
                , "goodsName", _str
                , "pageNum", page
                , "pageSize", pageSize,"getType","alreadyPriced")
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return PriceManageAdapter2(baseContext, mData, (cont as NewPriceManageActivity)._ShopStoreModel?.storeInfo?.storeId!!)
    }

    override fun getShowTitle(): Boolean {
        return false
    }
    override fun initOtherView() {

    }

    override fun onClick(v: View?) {

    }

    fun getHttpDatas(str: String){
        _str = str
        // _str must be set first, because getParam reads it when the reload builds its request.
        getThreadType(0,true)
    }

}
