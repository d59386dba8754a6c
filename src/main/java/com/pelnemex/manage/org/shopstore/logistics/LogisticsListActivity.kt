/*
 * Paged, searchable list of goods-tracking entries for the current store, built on
 * NowBaseListActivity2 through these overrides. initDefaultData takes ShopStoreModel from the
 * intent. initTop inflates a search header whose text sets eventName. getParam sends the store id,
 * the page values and eventName as storeName. isAutoLoad returns true, and refresh and load-more
 * call getThreadType with 1 and 2.
 */
package com.pelnemex.manage.org.shopstore.logistics

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity2
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.zhy.autolayout.utils.AutoUtils

/**
 * 出货跟踪
 */
class LogisticsListActivity : NowBaseListActivity2<LogisticsListModel>() {
    override fun initTop() {
        super.initTop()
        // The layout must be set before inflate() on a ViewStub. The inflated header is then
        // scaled by AutoUtils.
        viewStubTop.setLayoutResource(R.layout.tm_logistics_list_title)
        head = viewStubTop.inflate() as LinearLayout
        AutoUtils.autoSize(head)
        (findViewById(R.id.tm_logistics_list_text) as EditText).clearFocus()
        (findViewById(R.id.tm_logistics_list_text) as EditText).addTextChangedListener(object : TextWatcher {
            // Each edit stores the text and reruns the request with type 0, sent as storeName.
            // Clearing the box resets eventName, which lists every store again.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    eventName = s!!.toString()!!
                    getThreadType(0, true)
                } else {
                    eventName = ""
                    getThreadType(0, true)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


        })

    }

    var head: LinearLayout? = null
    override fun getUrl(): String? {
        return URLUtil.getBaseUrl(8050)+ "goods/getgoodstracking"
    }
    override fun getParam(): Array<Any?> {
        // Until the search box is first edited, eventName is null, so storeName goes out as null.
        // A missing store id throws through the !! assertion.
        return arrayOf("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!, "pageNum", page, "pageSize", pageSize, "storeName", eventName)
    }
    override fun getObjClz(): Class<*> {
        return LogisticsListModel::class.java
    }
    override fun getListType(): ListType {
        return ListType.RecylerView
    }
    override fun initOtherView() {
        titleLayout.setDefault("出货跟踪")
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getThreadType(1, true)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                getThreadType(2, true)
            }
        })

    }
    override fun isAutoLoad(): Boolean {
        return true
    }
    override fun getListAdapter(): SuperAdapter<*> {
        return LogisticsListAdapter(baseContext, mData)
    }
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Starts null. Each edit then sets it to the search text, or to an empty string when the box
     * is cleared.
     */
    var eventName: String? = null;
    override fun initDefaultData(intent: Intent?) {
        // The nullable cast turns a missing extra into null instead of throwing. getParam then
        // fails on its storeId assertion.
        _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?

    }
    override fun getShowTitle(): Boolean {
        return true
    }
}
