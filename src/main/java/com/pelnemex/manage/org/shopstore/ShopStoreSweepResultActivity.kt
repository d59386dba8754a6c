/*
 * Shows a sold record passed in as JSON in the launching intent: the store name, the goods list,
 * the totals and up to two optional pictures. Tapping the finish view posts a claim request that
 * moves those goods from the source store to the store held in Paper storage. On a response it
 * opens the success screen. Both lateinit fields are set in initDefaultData, and initView and
 * onClick read them, so that method must run first or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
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

import io.paperdb.Paper

class ShopStoreSweepResultActivity : BaseActivity() ,View.OnClickListener {

    /**
     * Supplies the on-screen details and the source side of the claim request (store, user, goods,
     * price, type).
     */
    private lateinit var soldDetailModel:SoldDetailModel
    /**
     * Its storeInfo gives the target store id for the claim.
     */
    private lateinit var shopStoreModel:ShopStoreModel

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_sweep_result)
    }

    override fun onClick(v: View) {

        // A single listener serves the activity, so the clicked view is matched against the finish
        // view by identity.
        if(v == findViewById<View>(R.id.tm_shop_store_finish)){


            // The !! operators throw NullPointerException before any request is sent if storeInfo
            // or its storeId is null.
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"goods/claimgoods")
                .setParams("userId",userId,
                    "sourceStoreId",soldDetailModel.storeId,
                    "targetStoreId",shopStoreModel.storeInfo!!.storeId!!,
                    "transactionPrice",soldDetailModel.totalPrice,
                    "sourceGoods",soldDetailModel.goodsBeanArray,
                    "sourceUserId",soldDetailModel.sourceUserId,
                    "transactionType",soldDetailModel.transactionType
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // The success screen is started and this one finished, so pressing back does
                    // not return to an already-claimed result.
                    override fun dealMessage(msg: Message) {

                        val intent = Intent(this@ShopStoreSweepResultActivity, ShopStoreGetSuccessfulActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
        }
    }

    override fun initView() {

        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("收货")


        val shopStoreTitleView = findViewById<View>(R.id.tm_shop_store_title) as TextView
        shopStoreTitleView.text =  soldDetailModel.storeName

        // listView
        val outListView = findViewById<View>(R.id.tm_shop_store_out_list) as RecyclerView
        // Vertical and not reversed, so goods appear in array order from top to bottom.
        outListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val outGoodsAdapter = MyOutGoodsItemAdapter(this,soldDetailModel.goodsBeanArray)
        (findViewById<View>(R.id.tm_shop_store_out_list) as RecyclerView).adapter = outGoodsAdapter

        //底部
        val totalNumView = this.findViewById<View>(R.id.tm_shop_store_out_total_num) as TextView
        // Built from soldDetailModel.totalNum and not by counting goodsBeanArray, so the label
        // shows whatever the record says.
        totalNumView.text = "总计" +soldDetailModel.totalNum + "件商品"

        val totalPriceView = this.findViewById<View>(R.id.tm_shop_store_out_total_price) as TextView
        totalPriceView.text = soldDetailModel.totalPrice


        findViewById<TextView>(R.id.tm_shop_store_finish).setOnClickListener(this)

        // An empty url hides its whole section; any other value is handed to the image loader.
        if(soldDetailModel.logicPicUrl == ""){
            findViewById<LinearLayout>(R.id.tm_shop_store_logic_layout).visibility = View.GONE
        }else{
            commomUtil.imageLoaderUtil.display(soldDetailModel.logicPicUrl,findViewById<View>(R.id.tm_shop_store_add_logic_view) as ImageView)
        }
        if(soldDetailModel.pcPicUrl == ""){
            findViewById<LinearLayout>(R.id.tm_shop_store_pc_layout).visibility = View.GONE
        }else{
            commomUtil.imageLoaderUtil.display(soldDetailModel.pcPicUrl,findViewById<View>(R.id.tm_shop_store_add_pc_view) as ImageView)
        }
    }

    override fun initDefaultData(intent: Intent) {

        val gson = Gson()
        // The as String cast throws if the extra is missing.
        soldDetailModel = gson.fromJson(intent.getStringExtra("soldDetailModel") as String,
            SoldDetailModel::class.java)

        // Existence is checked first so the !! on read is not reached for a missing key; otherwise
        // a fresh model is used.
        if(Paper.book().exist("ShopStoreModel")){
            shopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")!!
        }else{
            shopStoreModel = ShopStoreModel()
        }
    }

    override fun getData() {



    }
}
