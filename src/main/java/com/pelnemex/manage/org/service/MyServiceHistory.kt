/*
 * Purchase-record list screen built on NowBaseListActivity. The base class calls these hooks to
 * learn the model class to parse rows into, the request URL and parameters, and the list type. It
 * also gets the adapter and whether to load on open.
 */
package com.pelnemex.manage.org.service

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.service.adapter.MyServiceHistoryAdapter

class MyServiceHistory : NowBaseListActivity<MyServiceHistoryModel>() {
    override fun getObjClz(): Class<*> {
        return MyServiceHistoryModel::class.java
    }

    override fun getShowTitle(): Boolean  =true

    override fun getShowImageNone(): Boolean= true

    override fun getUrl(): String {
        // Base URL for port argument 8010, joined with the orders search path.
        return URLUtil.getBaseUrl(8010)+ "pay/searchorders"
    }

    override fun getListType(): NowBaseListActivity.ListType {
       return NowBaseListActivity.ListType.RecylerView
    }

    override fun getParam(): Array<Any> {

        // Flat key/value array that sends the inherited userId under the key "userId".
        return arrayOf("userId",userId)
    }

    override fun initOtherView() {
        titleLayout.setDefault("消费记录")
    }

    override fun getListAdapter(): SuperAdapter<*> {

        // The adapter wraps the inherited mData list, so rows show whatever the base class loads
        // into it.
        return MyServiceHistoryAdapter(baseContext,mData)
    }

    override fun isAutoLoad(): Boolean = true
}
