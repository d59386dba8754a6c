/*
 * Lists make-history records from the getmakehistorylistbygoods endpoint on port 8050 in a
 * RecyclerView without a title, through MakeHistorySecondAdapter. getHttpDatas sets a condition
 * string and then triggers a reload.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Context

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

class MakeHistorySecondFragment(cont:Context) :NowBaseListFragment<MakeHistoryLookModel>(){
    var cont:Context=cont
    /**
     * Stays empty until getHttpDatas supplies a condition.
     */
    var _str=""

    override fun getUrl(): String = URLUtil.getBaseUrl(8050)+"make/getmakehistorylistbygoods"

    override fun getShowTitle(): Boolean =false

    override fun getListType(): NowBaseListFragment.ListType = NowBaseListFragment.ListType.RecylerView

    /**
     * Parameters are flat name/value pairs. The host must be a MakeHistoryActivity with store info
     * loaded, or the cast or !! throws.
     */
    override fun getParam(): Array<Any?> = arrayOf("userId", getUserId(),
            "storeId",(cont as MakeHistoryActivity)._ShopStoreModel?.storeInfo?.storeId!!,
            "condition",_str)

    override fun initOtherView() {
    }

    override fun getListAdapter(): SuperAdapter<*> = MakeHistorySecondAdapter(baseContext,mData)

    fun getHttpDatas(str: String) {
        // Set before the reload because getParam reads _str.
        this._str=str
        getThreadType(0, true)
    }
}
