/*
 * Shows a shopping cart built from a SoldDetailModel passed in the launching Intent, listing its
 * goods in a vertical list with the total count and price. initDefaultData copies the model's
 * goods, count and price into fields, which initView then reads to fill the views. It also
 * registers with EventBus, so each later OrderListRefreshModel event is parsed into a new model
 * and redrawn through refreshUI. Tapping the count view opens ShopStoreUserPayActivity with the
 * price and store name.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.conversation.model.OrderListRefreshModel
import com.pelnemex.manage.org.shopstore.adapter.MyOutGoodsItemAdapter
import com.pelnemex.manage.org.shopstore.bean.GoodsBean
import com.pelnemex.manage.org.shopstore.bean.SoldDetailModel

import java.io.Serializable

import kotlinx.android.synthetic.main.tm_shop_store_user_car.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopStoreUserCarActivity : BaseActivity() {


    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_user_car)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("购物车")

        tm_tv_count.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                createOrder()
            }
        })

        bv_unm.visibility = View.VISIBLE
        // Concatenating with the empty string turns the Int into text, so a count of 3 shows "3".
        bv_unm.text = "" + num.toString()
        tv_totle_money.text = "￥" + price
        myOutGoodsItemAdapter = MyOutGoodsItemAdapter(this@ShopStoreUserCarActivity, goodsBeanArrayList)
        tm_list.adapter = myOutGoodsItemAdapter
        tm_list.layoutManager = LinearLayoutManager(this@ShopStoreUserCarActivity, RecyclerView.VERTICAL, false)
    }

    override fun getData() {

    }

    internal var myOutGoodsItemAdapter: MyOutGoodsItemAdapter? = null
    internal var goodsBeanArrayList: ArrayList<GoodsBean>? = null
    internal var num = 0
    internal var price: String? = null
    var _orderNumber: String? = null
    var soldDetailModel: SoldDetailModel? = null
    internal var storeInfoModel: ShopStoreModel.StoreInfoModel? = null
    override fun initDefaultData(intent: Intent) {
        // The non-null cast throws if the "codeContent" extra is missing or is not a
        // SoldDetailModel.
        soldDetailModel = intent.getSerializableExtra("codeContent") as SoldDetailModel
        price = soldDetailModel!!.totalPrice
        num = soldDetailModel!!.totalNum
        goodsBeanArrayList = soldDetailModel!!.goodsBeanArray
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated call.
        if(!EventBus.getDefault().isRegistered(this@ShopStoreUserCarActivity))
            EventBus.getDefault().register(this@ShopStoreUserCarActivity)

    }

    fun createOrder() {
        // This local shadows the field of the same name, and only storeName is filled in.
        val storeInfoModel = ShopStoreModel.StoreInfoModel()
        storeInfoModel.storeName = soldDetailModel!!.storeName
        val intent = Intent(this, ShopStoreUserPayActivity::class.java)
        intent.putExtra("price", soldDetailModel!!.totalPrice)
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra("storeInfoModel", storeInfoModel as Serializable)
        startActivity(intent)
    }

    /**
     * MAIN delivery lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTheList(orderListRefreshModel :OrderListRefreshModel){
        tm_tv_count.isEnabled = true
        tm_tv_count.setBackgroundColor(resources.getColor(R.color.code_choose))
        val content = orderListRefreshModel.content
        // Gson returns null for null content, and the !! on the next line would then throw.
        soldDetailModel = Gson().fromJson(content, SoldDetailModel::class.java)
        refreshUI(soldDetailModel!!)
    }

    private fun refreshUI(soldDetailModel: SoldDetailModel) {
        goodsBeanArrayList = soldDetailModel.goodsBeanArray
        // Each refresh builds a fresh adapter instead of updating the existing one.
        myOutGoodsItemAdapter = MyOutGoodsItemAdapter(this, goodsBeanArrayList)
        tm_list.adapter = myOutGoodsItemAdapter
        tm_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        price = soldDetailModel.totalPrice
        num = soldDetailModel.totalNum
        bv_unm.text = "" + num.toString()
        tv_totle_money.text = "￥" + price
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from reaching this activity after it is destroyed.
        if(EventBus.getDefault().isRegistered(this@ShopStoreUserCarActivity))
            EventBus.getDefault().unregister(this@ShopStoreUserCarActivity)
    }
}
