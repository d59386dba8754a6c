/*
 * Shows an order summary for the user to confirm, then submits it. The order arrives as JSON in
 * the launching Intent and is parsed into a SoldDetailModel. Its store name, goods list, item
 * count and total price are then bound to the views. The confirm button posts the user and target
 * ids to the server and closes the screen once a reply message is handled.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.adapter.MyOutGoodsItemAdapter
import com.pelnemex.manage.org.shopstore.bean.SoldDetailModel

class ShopStoreUserSweepResultActivity: BaseActivity(), View.OnClickListener{

    /**
     * Set only in initDefaultData; initView reads it directly, so reading it before parsing throws
     * for an uninitialized lateinit property.
     */
    private lateinit var soldDetailModel: SoldDetailModel


    override fun getData() {

    }

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_sweep_result)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("确认订单")
        val storeName = findViewById<TextView>(R.id.tm_shop_store_title)
        storeName.text = soldDetailModel.storeName

        val outList = findViewById<RecyclerView>(R.id.tm_shop_store_out_list)
        outList.layoutManager = LinearLayoutManager(this@ShopStoreUserSweepResultActivity, LinearLayoutManager.VERTICAL, false)
        outList.adapter= MyOutGoodsItemAdapter(this@ShopStoreUserSweepResultActivity, soldDetailModel.goodsBeanArray )

        val totalNum = findViewById<TextView>(R.id.tm_shop_store_out_total_num)
        // The count is placed between fixed text, so a totalNum of 3 displays as "总计3件商品".
        totalNum.text = (("总计" + soldDetailModel.totalNum) + "件商品")

        val totalPrice = findViewById<TextView>(R.id.tm_shop_store_out_total_price)
        totalPrice.text = soldDetailModel.totalPrice

        val finish = findViewById<TextView>(R.id.tm_shop_store_finish)

        finish.setOnClickListener(this)
        finish.text = "确认订单"

        // Hides two sections of the shared layout that this confirmation view does not fill.
        findViewById<LinearLayout>(R.id.tm_shop_store_logic_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.tm_shop_store_pc_layout).visibility = View.GONE
    }

    override fun initDefaultData(intent: Intent) {
        // The cast to non-null String throws if the Intent has no "soldDetailModel" extra, because
        // getStringExtra then returns null.
        soldDetailModel = Gson().fromJson(
            intent.getStringExtra("soldDetailModel") as String,
            SoldDetailModel::class.java
        )
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the confirm button found by id, so only that button
        // sends the request.
        if (v == findViewById<TextView>(R.id.tm_shop_store_finish)) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/checkorder")
                .setParams(
                    "userId", userId,
                    "targetId", soldDetailModel.targetId)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler(){
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    // The error and no-data callbacks are empty, so only a handled message shows
                    // the toast and finishes the activity.
                    override fun dealMessage(msg: Message) {
                        showToast("订单已确认，待支付")
                        finish()
                    }
                })

        }

    }
}
