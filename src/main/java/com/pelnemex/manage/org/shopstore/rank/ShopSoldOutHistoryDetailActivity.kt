/*
 * Shows the details of one sold-out history record. The record arrives as a serialized
 * SoldHistoryBean intent extra and initDefaultData stores it. initView then copies its fields into
 * the layout's image and text views and gives its goodsList to a HistoryDetailAdapter in a
 * vertical list. initView reads the lateinit field, so initDefaultData must run first or the read
 * throws UninitializedPropertyAccessException.
 */
package com.pelnemex.manage.org.shopstore.rank

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.adapter.HistoryDetailAdapter
import com.pelnemex.manage.org.shopstore.rank.model.SoldHistoryBean

/**
 * 销售出库历史记录详情
 */
class ShopSoldOutHistoryDetailActivity : BaseActivity() {
    /**
     * Assigned only in initDefaultData, from the "soldHistoryBean" extra.
     */
    lateinit var soldHistoryBean: SoldHistoryBean
    override fun setRootView() {
        setContentView(R.layout.tm_shop_sold_out_history_detail_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this@ShopSoldOutHistoryDetailActivity)
        titleLayout.setDefault(
            "订单详情"
        )
        // The store picture goes through the image loader held by the CommomUtil singleton.
        val imageLoaderUtil = CommomUtil.getIns().imageLoaderUtil
        imageLoaderUtil.display(soldHistoryBean?.sourceStorePicture,findViewById<ImageView>(R.id.tm_history_detail_img))
        findViewById<TextView>(R.id.tm_history_detail_name).setText(soldHistoryBean?.sourceStoreName)
        findViewById<TextView>(R.id.tm_history_detail_orderNumber).setText(soldHistoryBean?.orderNumber)
        findViewById<TextView>(R.id.tm_history_detail_person).setText(soldHistoryBean?.sourceOperatorName)
        // The count gets a "件" suffix, so a totalNum of 3 shows "3件".
        findViewById<TextView>(R.id.tm_history_detail_total_num).setText("${soldHistoryBean.totalNum}件")
        // The string template prints a null price literally, so a missing totalPrice shows "¥
        // null". A price of 12.5 shows "¥ 12.5".
        findViewById<TextView>(R.id.tm_history_detail_total_price).setText("¥ ${soldHistoryBean?.totalPrice}")
        findViewById<TextView>(R.id.tm_history_detail_payChannel).setText(soldHistoryBean?.transactionType)
        findViewById<TextView>(R.id.tm_history_detail_payTime).setText(soldHistoryBean?.targetStoreName)
        findViewById<TextView>(R.id.tm_history_detail_phoneNumber).setText(soldHistoryBean?.createDate)

        // A LinearLayoutManager built this way lays the goods rows out vertically.
        findViewById<RecyclerView>(R.id.tm_history_detail_list).layoutManager =
            LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.tm_history_detail_list).adapter =
            HistoryDetailAdapter(baseContext, soldHistoryBean?.goodsList)
    }

    override fun initDefaultData(intent: Intent) {
        // A missing extra, or one of another type, makes this non-null cast throw. Callers must
        // put a SoldHistoryBean under exactly this key.
        soldHistoryBean = intent.getSerializableExtra("soldHistoryBean") as SoldHistoryBean
    }

    /**
     * Left empty because everything shown comes from the intent extra.
     */
    override fun getData() {

    }

}
