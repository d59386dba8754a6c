/*
 * Shows a read-only list of operation history records that arrive in the launching Intent. The
 * list is pulled out of the Intent in initDefaultData, and setViewData builds the adapter from it,
 * so the extra has to be read before setViewData runs. No data is fetched from anywhere else.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import kotlinx.android.synthetic.main.tm_shop_and_store_history_layout.*

class CheckHistoryForShopAndStoreActivity : BaseActivity() {
    var _CheckHistoryForShopAndStoreModel: ArrayList<CheckHistoryForShopAndStoreModel>? = null

    var _adapter: CheckHistoryForShopAndStoreAdapter? = null
    override fun setRootView() {
        setContentView(R.layout.tm_shop_and_store_history_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The sender must put an ArrayList of CheckHistoryForShopAndStoreModel under the extra key
        // "CheckHistoryForShopAndStoreModel". The list can travel this way because the model is
        // Serializable.
        _CheckHistoryForShopAndStoreModel =
            intent?.getSerializableExtra("CheckHistoryForShopAndStoreModel") as ArrayList<CheckHistoryForShopAndStoreModel>
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("操作历史")
        // commomUtil configures the list with a vertical layout before any adapter is attached.
        commomUtil.setRecyclerView(
            tm_shop_and_store_history_layout_list,
            LinearLayoutManager.VERTICAL
        )
    }

    override fun getData() {
        // The data is already held from the Intent, so loading just binds it.
        setViewData()
    }

    fun setViewData() {
        // A new adapter is created from the stored list each time this runs.
        tm_shop_and_store_history_layout_list.adapter = CheckHistoryForShopAndStoreAdapter(
            baseContext,
            _CheckHistoryForShopAndStoreModel!!
        )
    }
}
