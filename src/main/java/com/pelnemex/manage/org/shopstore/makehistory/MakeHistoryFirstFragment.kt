/*
 * Loads a store's production history from the make/getmakehistorylist service into a RecyclerView
 * via MakeHistoryFirstAdapter. The base list fragment builds each request from getUrl and
 * getParam. getHttpDatas stores a search condition and then reloads, so the next request sends it.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.annotation.SuppressLint
import android.content.Context

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

/**
 *  生产历史1
 */
@SuppressLint("ValidFragment")
class MakeHistoryFirstFragment(cont : Context) : NowBaseListFragment<MakeHistoryModel>() {

    var cont : Context = cont
    var _str  = ""

    //返回访问连接
    override fun getUrl(): String =URLUtil.getBaseUrl(8050) + "make/getmakehistorylist"

    override fun getListType(): ListType = ListType.RecylerView

    override fun getParam(): Array<Any> {
        // The host context must be a MakeHistoryActivity whose store model has a storeId, or the
        // cast or the !! throws.
        return arrayOf("userId",getUserId(),"storeId",(cont as MakeHistoryActivity)._ShopStoreModel?.storeInfo?.storeId!!
                ,"condition",_str)
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return MakeHistoryFirstAdapter(baseContext,mData)
    }

    fun getHttpDatas(str : String){
        _str = str
        getThreadType(0,true)
    }

    override fun getShowTitle(): Boolean {
        return false
    }

    override fun initOtherView() {

    }

}
