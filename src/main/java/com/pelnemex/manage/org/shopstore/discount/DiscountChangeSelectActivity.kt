/*
 * Paged list screen of the goods in one promotion being changed, fetched from
 * URLUtil.getBaseUrl(8050) and shown in a RecyclerView through DiscountChangeSelectAdapter.
 * initDefaultData must run before getParam, since the request needs the promotion and store ids
 * from the launching Intent.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Intent
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.discount.fragment.DiscountChangeSelectModel

class DiscountChangeSelectActivity : NowBaseListActivity<DiscountChangeSelectModel>() {

    var _promoteSalesId : String? = null
    var _storeId : String? = null
    var _goodsName = ""
    var _goodsId = ArrayList<String>()
    override fun getUrl(): String =URLUtil.getBaseUrl(8050) + "goods/getupdatepromotesalesgoodslist"

    /**
     * Alternating key/value pairs; _goodsName starts empty, and a missing store or promotion id
     * throws here.
     */
    override fun getParam(): Array<Any> = arrayOf("userId",userId,"storeId",_storeId!!,"promoteSalesId",_promoteSalesId!!,"goodsName",_goodsName,"pageNum",page,"pageSize",pageSize)

    override fun initTop() {
        super.initTop()
    }

    override fun getListAdapter(): SuperAdapter<*> = DiscountChangeSelectAdapter(baseContext,mData)

    override fun getListType(): ListType = ListType.RecylerView

    override fun initDefaultData(intent: Intent?) {
        _promoteSalesId = intent?.getStringExtra("_promoteSalesId")
        _storeId = intent?.getStringExtra("_storeId")
    }

    override fun initOtherView() {
    }

    override fun getShowTitle(): Boolean = false
}
