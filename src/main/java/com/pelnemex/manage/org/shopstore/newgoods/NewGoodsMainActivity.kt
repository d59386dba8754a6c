/*
 * Acts as a goods hub for one store. The store model comes from the launching intent, six tappable
 * rows open sub-screens, and a summary panel is filled from a server request. getData calls
 * getTitleData, which posts the user id and store id, receives a NewGoodsModel in the handler and
 * either fills the panel or hides it. _ShopStoreModel must be set by initDefaultData before
 * getTitleData runs and before rows 2 or 4 are tapped, because those paths use !! on it.
 */
package com.pelnemex.manage.org.shopstore.newgoods

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.coupon.CouponMainActivity
import com.pelnemex.manage.org.shopstore.material.ShopMaterialActivity
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsModel
import com.pelnemex.manage.org.shopstore.partner.PartnerListActivity
import com.pelnemex.manage.org.shopstore.warnning.NewShopGoodsWarnningActivity

import org.jetbrains.anko.startActivity

class NewGoodsMainActivity : BaseActivity() ,View.OnClickListener{
    /**
     * Holds the store taken from the intent extra "_ShopStoreModel". It stays null when the extra
     * is absent, and then the summary request and rows 2 and 4 throw.
     */
    var _ShopStoreModel: ShopStoreModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_goods_new_man)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("商品管理")
        // All six rows share this activity as their click listener, and onClick tells them apart.
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout6).setOnClickListener(this)
    }

    override fun getData() {
        getTitleData()
    }

    override fun onClick(v: View?) {
        // Each branch looks the row up again and compares it with the clicked view. The first
        // match wins, and a view matching none of the six does nothing.
        if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout1)) {
            startActivity<NewGoodsChooseAddTypeActivity>()
        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout2)) {
            // Passes start type "2", whereas the add-success screen passes "1" to the same
            // activity.
            startActivity<NewGoodsManageActivity>("_ShopStoreModel" to _ShopStoreModel!!,"_starType" to "2")
        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout3)) {
            startActivity<ShopMaterialActivity>()
        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout4)) {
            startActivity<PartnerListActivity>("_ShopStoreModel" to _ShopStoreModel!!)
        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout5)) {
            startActivity<NewShopGoodsWarnningActivity>()
        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_layout6)) {
            startActivity<CouponMainActivity>()
        }
    }

    override fun initDefaultData(intent: Intent?) {
        // The safe call yields null for a null intent, and the cast to a nullable type keeps a
        // missing extra as null instead of throwing.
        _ShopStoreModel = intent?.getSerializableExtra("_ShopStoreModel") as ShopStoreModel?
    }

    fun getTitleData() {
        // Posts userId and storeId to goods/getGoodsListSize on the port-8050 base URL. The
        // storeId !! throws if the store, its storeInfo or its storeId is null. Object mode with
        // NewGoodsModel is what lets dealMessage cast msg.obj to that class.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/getGoodsListSize")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(NewGoodsModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model=msg.obj as NewGoodsModel
                        // The panel is filled only when all five counts pass
                        // CcStringUtil.checkIntNotEmpty and both scales are non-null. Any failing
                        // field sends control to the else branch, which hides the panel.
                        if (CcStringUtil.checkIntNotEmpty(model.goodsStockNum) &&
                                model.scale1!=null && CcStringUtil.checkIntNotEmpty(model.goodsWarnNum) &&
                                CcStringUtil.checkIntNotEmpty(model.goodsSelledNum) &&
                                CcStringUtil.checkIntNotEmpty(model.goodsMarkNum) &&
                                model.scale2!=null &&CcStringUtil.checkIntNotEmpty(model.goodsMakeNum)){
                            // 所有数据都为0的话 也隐藏此布局
                            if (model.goodsStockNum==0 &&
                                    model.scale1==0.0 &&
                                    model.goodsWarnNum==0 &&
                                    model.goodsSelledNum ==0 &&
                                    model.goodsMarkNum ==0 &&
                                    model.scale2 ==0.0 &&
                                    model.goodsMakeNum ==0){
                                // When every value is zero the panel is hidden, and the return
                                // skips writing texts and progress.
                                findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_title_layout).visibility=View.GONE
                                return
                            }
                            //库存商品
                            findViewById<TextView>(R.id.tm_shop_store_goods_new_main_text1).text="${model.goodsStockNum}件货品在库"
                            // toInt truncates the Double, so a scale1 of 45.9 gives progress 45.
                            // The !! cannot fail here because scale1 was checked non-null above.
                            findViewById<ProgressBar>(R.id.tm_shop_store_goods_new_main_progreebar).progress=model.scale1?.toInt()!!
                            //警戒线商品
                            findViewById<TextView>(R.id.tm_shop_store_goods_new_main_text2).text="${model.goodsWarnNum}件货品处于警戒线"
                            //今日出售
                            findViewById<TextView>(R.id.tm_shop_store_goods_new_main_text3).text="今日共出售：${model.goodsSelledNum}件货品"
                            //已标记过生产日期/批次号
                            findViewById<TextView>(R.id.tm_shop_store_goods_new_main_text4).text="${model.goodsMarkNum}件已录入生产日期/批次号"
                            // Same truncation as the first bar, so a scale2 of 12.7 gives progress
                            // 12.
                            findViewById<ProgressBar>(R.id.tm_shop_store_goods_new_main_progreebar2).progress=model.scale2?.toInt()!!
                            //已生产/标记过
                            findViewById<TextView>(R.id.tm_shop_store_goods_new_main_text5).text="今日共生产：${model.goodsMakeNum}件货品"
                            // Set visible explicitly so that the panel reappears even if the
                            // layout or an earlier response had hidden it.
                            findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_title_layout).visibility=View.VISIBLE
                        }else{
                            findViewById<LinearLayout>(R.id.tm_shop_store_goods_new_main_title_layout).visibility=View.GONE
                        }
                    }

                    // An empty response leaves the panel in whatever state it already had.
                    override fun hasNoData() {}

                    // A failed request also leaves the panel unchanged.
                    override fun hasError() {}
                })
    }
}
