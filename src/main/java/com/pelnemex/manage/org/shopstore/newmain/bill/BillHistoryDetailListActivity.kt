/*
 * Shows the goods detail list for one bill-history entry. initDefaultDatas takes the entry from
 * the launching intent and the store from Paper storage. getParam turns both into request fields
 * for the detail endpoint, and the rows loaded into mData feed BillHistoryDetailListAdapter.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import android.content.Intent

import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel

import io.paperdb.Paper

class BillHistoryDetailListActivity : NowBaseListActivity<BillHistoryDetailListModel>() {

    var _ShopStoreModel: ShopStoreModel? = null
    var _billHistoryModel: BillHistoryModel? = null
    override fun initDefaultDatas(intent: Intent?) {
        // The non-null cast throws when the intent is null or carries no entry under this key.
        _billHistoryModel = intent?.getSerializableExtra("BillHistoryModel") as BillHistoryModel
        _ShopStoreModel =  Paper.book().read("ShopStoreModel")
    }

    override fun getUrl(): String
            = URLUtil.getBaseUrl(8050) + "goods/goodsDetailedListInfo"

    /**
     * The array alternates names and values. Each !! throws if the user id, an entry field or the
     * store id is missing, so initDefaultDatas must have set both fields first.
     */
    override fun getParam(): Array<Any?>
            = arrayOf("userId" , commomUtil.getUserInfoForPaper()?.id!! ,
                "goodsId" ,_billHistoryModel?.goodsId!! ,
                "date" , _billHistoryModel?.createDate!! ,
                "storeId" , _ShopStoreModel?.storeInfo?.storeId!!,
                "type" ,_billHistoryModel?.type!!)

    override fun getListType(): ListType
            = ListType.RecylerView

    override fun getObjClz(): Class<*>
            =BillHistoryDetailListModel::class.java

    override fun initOtherView() {
        titleLayout.setDefault("详情")
    }

    override fun getListAdapter(): SuperAdapter<*>
            =BillHistoryDetailListAdapter(baseContext, mData)

    override fun getShowTitle(): Boolean
            =true
}
