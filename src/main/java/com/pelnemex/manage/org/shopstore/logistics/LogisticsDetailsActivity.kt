/*
 * Paged list screen for goods shipped to one target store, built on NowBaseListActivity2, which
 * calls these overrides for the layout, URL, parameters and adapter. initDefaultData loads
 * ShopStoreModel from Paper storage and LogisticsListModel from the launching intent. getParam and
 * initOtherView both read these two models, so they must be set first. Pull-to-refresh calls
 * getThreadType with 1 and load-more calls it with 2.
 */
package com.pelnemex.manage.org.shopstore.logistics

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity2
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

/**
 * 出货跟踪  出货详情
 */
class LogisticsDetailsActivity : NowBaseListActivity2<LogisticsDetailsModel._goodsList>() {
    override fun getObjClz(): Class<*> {
        return LogisticsDetailsModel._goodsList::class.java
    }
    override fun setRootView() {
        setContentView(R.layout.tm_logistics_details_layout)
    }
    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8050) + "goods/getgoodstrackinginstore"
    }
    override fun getParam(): Array<Any?> {
        // The !! assertions throw if the store info, the target store id or the order number is
        // missing. goodsName is always sent as an empty string.
        return arrayOf("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "targetStoreId",
                _logisticsListModel?.targetStoreId!!,"goodsName", "", "pageNum", page, "pageSize", pageSize,"orderNumber",_logisticsListModel?.orderNumber!!)
    }
    override fun initOtherView() {
        titleLayout.setDefault("出货跟踪")
        setListViewBoth(object : OnRefreshLoadmoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getThreadType(1,true)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                getThreadType(2,true)
            }

        })
        // The logo falls back to default_head. If storeName is null, toString() on it shows the
        // literal text "null".
        commomUtil.imageLoaderUtil.display(_logisticsListModel?.storePicture, findViewById(R.id.tm_logistics_details_logo) as ImageView, R.mipmap.default_head)
       (findViewById(R.id.tm_logistics_details_store_name) as TextView).setText(_logisticsListModel?.storeName.toString())
    }
    override fun getListAdapter(): SuperAdapter<*> {
        return LogisticsDeatilsAdapter(baseContext, mData)
    }
    override fun getListType(): ListType? {
        return ListType.RecylerView
    }
    var _ShopStoreModel: ShopStoreModel? = null
    var _logisticsListModel: LogisticsListModel? = null;
    override fun initDefaultData(intent: Intent?) {
        // Paper returns null for a missing key, and casting null to ShopStoreModel throws. The
        // same happens with the intent cast when the extra is absent.
        _ShopStoreModel = Paper.book().read<Any>("ShopStoreModel") as ShopStoreModel
        _logisticsListModel = intent?.getSerializableExtra("LogisticsListModel") as LogisticsListModel
    }
    override fun getShowTitle(): Boolean {
       return true
    }
}
