/*
 * Shows the full detail of one past order: the store image and name, status, order number, item
 * count, totals, payment channel and time, phone number and its goods lines. The
 * ShoppingHistoryModel comes serialized in the launching Intent and initDefaultData stores it.
 * initView reads every field from it, so initView must run afterwards. Goods are listed through
 * HistoryDetailAdapter in a vertical RecyclerView, and the discount line is filled in only when a
 * discount value is present.
 */
package com.pelnemex.manage.org.shopstore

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
import com.pelnemex.manage.org.shopstore.bean.ShoppingHistoryModel

class ShopStoreShoppingHistoryDetailActivity : BaseActivity() {
    /**
     * The single order shown on this screen; because it is lateinit, reading it before
     * initDefaultData throws.
     */
    lateinit var shoppingHistoryModel: ShoppingHistoryModel
    override fun setRootView() {
        setContentView(R.layout.tm_shopping_history_detail)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("订单详情")
        // Hands the store picture source and the target ImageView to the shared image loader from
        // CommomUtil.
        CommomUtil.getIns().imageLoaderUtil.display(shoppingHistoryModel.storePicture,findViewById<ImageView>(R.id.tm_history_detail_img))
        findViewById<TextView>(R.id.tm_history_detail_name).text = shoppingHistoryModel.storeName
        findViewById<TextView>(R.id.tm_history_detail_have_done).text = shoppingHistoryModel.orderStatus
        findViewById<TextView>(R.id.tm_history_detail_orderNumber).text = shoppingHistoryModel.orderNumber
        // The count is turned into text and given a unit suffix, so a totalNum of 3 shows as 3
        // followed by that suffix.
        findViewById<TextView>(R.id.tm_history_detail_total_num).text = shoppingHistoryModel.totalNum.toString()+"件"
        // The text is the yuan sign, a space and the string form of totalPrice, with no rounding
        // or number formatting applied here.
        findViewById<TextView>(R.id.tm_history_detail_total_price).text = "¥ "+shoppingHistoryModel.totalPrice
        findViewById<TextView>(R.id.tm_history_detail_payChannel).text = shoppingHistoryModel.payChannel
        findViewById<TextView>(R.id.tm_history_detail_payTime).text = shoppingHistoryModel.payTime
        findViewById<TextView>(R.id.tm_history_detail_phoneNumber).text = shoppingHistoryModel.phoneNumber
        findViewById<RecyclerView>(R.id.tm_history_detail_list).layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.tm_history_detail_list).adapter = HistoryDetailAdapter(baseContext,shoppingHistoryModel.goodsList)
        // Repeats the same total in a second view, formatted the same way as above.
        findViewById<TextView>(R.id.tm_history_detail_total_price_copy).text = "¥ "+shoppingHistoryModel.totalPrice
        // Only show the discount when one is set
        if( shoppingHistoryModel.discountPrice != null && shoppingHistoryModel.discountPrice != "" ){
            // A discountPrice of 5 shows as ¥ 5; when the condition fails, the view keeps whatever
            // text the layout gives it.
            findViewById<TextView>(R.id.tm_history_detail_yh_price).text = "¥ "+shoppingHistoryModel.discountPrice
        }

    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent) {
        // The key shoppingHistoryModel must be present, because a missing extra gives null and the
        // cast to the non-null type throws.
        shoppingHistoryModel = intent.getSerializableExtra("shoppingHistoryModel") as ShoppingHistoryModel
    }

}
