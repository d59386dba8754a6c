/*
 * Lists goods for the first pager page by sending the store, the search text, the paging values
 * and getType noPricing through the shared list base class. The host must be the
 * NewPriceManageActivity passed as cont, because getParam and getListAdapter cast it to read the
 * store id.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

class NewPriceManageFirstFragment(cont : Context) : NowBaseListFragment<PriceManageModel.GoodsList>(), View.OnClickListener {

    var cont: Context

    init {
        this.cont = cont
    }

    /**
     * Search text sent as goodsName; it stays empty until the activity calls getHttpDatas.
     */
    var _str : String = ""

    override fun getUrl(): String? {
        return URLUtil.getBaseUrl(8050) + "goods/getmanagepricebytype"
    }

    override fun getParam(): Array<Any> {
        return arrayOf(
            "userId", userId,
            "storeId", (cont as NewPriceManageActivity)._ShopStoreModel?.storeInfo?.storeId!!,
            "goodsName", _str,
            "pageNum", page,
            "pageSize", pageSize,
            "getType", "noPricing"
        )
    }

    override fun initOtherView() {

    }

    override fun getListType(): ListType? {
        return ListType.RecylerView
    }

    override fun getListAdapter(): SuperAdapter<*>? {
        return PriceManageAdapter(baseContext, mData, (cont as NewPriceManageActivity)._ShopStoreModel?.storeInfo?.storeId!!)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Stores the filter first so that getParam sends it, then asks the base class to fetch again.
     */
    fun getHttpDatas(str:String){
        _str = str
        getThreadType(0, true)
    }

    override fun getShowTitle(): Boolean {
        return false
    }

}
