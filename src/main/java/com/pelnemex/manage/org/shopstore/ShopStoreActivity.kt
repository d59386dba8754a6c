/*
 * Runs a store's home screen. Each onResume fetches the store record. That response triggers two
 * more requests: one for a list of permission flags and one for goods-sales entries shown in a
 * banner. The store record sets the certification and open-or-closed panel. The flags list is read
 * by position, and each tile button checks one entry before handing a numeric code to startINt,
 * which opens a screen, sends a request or starts a permission chain. QR scans come back through
 * onActivityResult into QRCodeManager and are routed by a marker in the scanned text.
 */
package com.pelnemex.manage.org.shopstore

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.jwkj.libzxing.OnQRCodeScanCallback
import com.jwkj.libzxing.QRCodeManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.listener.CcOnClickListener
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.adapter.Home_Executive_fragmentServiceAdapter
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.model.Home_Executive_fragmentServiceModel
import com.pelnemex.manage.org.shopstore.bean.CatograyBean
import com.pelnemex.manage.org.shopstore.bean.GoodAndTypeListModel
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity
import com.pelnemex.manage.org.shopstore.kucun.KuCunMainActivity
import com.pelnemex.manage.org.shopstore.logistics.LogisticsListActivity2
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel
import com.pelnemex.manage.org.shopstore.model.GoodsFollowModel
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsMainActivity
import com.pelnemex.manage.org.shopstore.newmanagement.NewManageMentMainActivity
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivity
import com.pelnemex.manage.org.shopstore.price.NewPriceManageActivity
import com.pelnemex.manage.org.shopstore.production.ProductionManageActivity
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreGetThePayActivity
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

import io.paperdb.Paper

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Shared state: _ShopStoreModel is set by getStoreinfo, shopStorePowerModel by getJurisdiction,
 * _list by getQuerygoodssalesstatus and _userInfo by initDefaultData. The View.OnClickListener
 * part only serves the store-state label and the verify button, and only after setMyViewData has
 * attached this activity to them.
 */
class ShopStoreActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until the first querystoreinfo response arrives, then replaced on every resume. The
     * store-state toggle and start codes 2 and 9 dereference it with !!, so they need that
     * response to have arrived first.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Kept so anonymous handler and listener objects can refer to the activity, because inside
     * them `this` means the handler.
     */
    private var activity: ShopStoreActivity = this
    /**
     * Picks a branch by comparing v with the view findViewById returns for each id. This matches
     * because the listener was attached to that same view instance.
     */
    override fun onClick(v: View?) {
        when (v) {


            findViewById<TextView>(R.id.tm_store_state) -> {

                // Only an exact "1" at position 5 allows the toggle. While the flags list has not
                // arrived, the safe calls give null, which fails the check and shows the
                // no-permission toast.
                if (shopStorePowerModel?.get(5)?.flag == "1") {
                    // The local model and label flip before the request is sent, and the request
                    // carries the new value. Status "1" becomes "2" and shows 结束营业, which matches
                    // what setMyViewData shows for "2". hasError restores the old status and label
                    // when the request fails.
                    val oldStatus = _ShopStoreModel!!.storeInfo!!.status
                    if (_ShopStoreModel!!.storeInfo!!.status == "1") {

                        _ShopStoreModel!!.storeInfo!!.status = "2"
                        findViewById<TextView>(R.id.tm_store_state).text = "结束营业"
                        findViewById<TextView>(R.id.tm_store_state).setTextColor(resources.getColor(R.color.bddy))
                    } else {
                        _ShopStoreModel!!.storeInfo!!.status = "1"
                        findViewById<TextView>(R.id.tm_store_state).text = "开店营业"
                        findViewById<TextView>(R.id.tm_store_state).setTextColor(resources.getColor(R.color.kdyy))

                    }
                    // The request sends the status that was just written into the model. On
                    // success the screen is already up to date, so the handler only posts an
                    // event.
                    HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/updatestorestatus")
                            .setParams("userId", userId, "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!, "storeStatus", _ShopStoreModel!!.storeInfo!!.status!!).setMode(HttpUtils.Mode.Flag)
                            .post(object : HttpHandler() {
                                override fun dealMessage(msg: Message) {
                                    // Broadcasts a UIRefreshMessageModel tagged "5" to any
                                    // EventBus subscribers. This screen is not redrawn here
                                    // because its label changed before the request.
                                    EventBus.getDefault().post(UIRefreshMessageModel("5"))
                                }

                                override fun hasError() {
                                    // Puts back the status saved before the flip. setMyViewData
                                    // then derives the label and colour again from it: "2" gives
                                    // the closed label, anything else the open one.
                                    _ShopStoreModel!!.storeInfo!!.status = oldStatus
                                    setMyViewData(_ShopStoreModel!!)
                                }

                                // An empty response keeps the flipped status and label as they
                                // are.
                                override fun hasNoData() {

                                }
                            })

                } else {
                    showToast("暂无权限...")
                }

            }

            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button) -> {
                // Only reachable after setMyViewData has attached this listener, which it does
                // when disposeStatus is "0", "1" or "2". The "0" and "1" cases lead to the same
                // certification screen. Any other value does nothing.
                when (_ShopStoreModel?.disposeStatus) {
                    "0" -> AnkoInternals.internalStartActivity(activity, NewShopCertificationActivity::class.java, arrayOf())
                    "1" -> AnkoInternals.internalStartActivity(activity, NewShopCertificationActivity::class.java, arrayOf())
                    "2" -> startActivity(Intent(activity, ShopStoreMyShopDetailActivity::class.java)
                            .putExtra("_ShopStoreModel", _ShopStoreModel))
                }
            }
        }
    }

    /**
     * Permission entries read by list position. Positions 0–7 and 9 are checked, and each gates
     * one button. It stays null until getJurisdiction succeeds, so before then every gated button
     * shows the no-permission toast.
     */
    var shopStorePowerModel: ArrayList<ShopStorePowerModel>? = null
    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_fragment)
    }

    /**
     * super runs first, and then the result is handed to QRCodeManager. This is how the scan
     * started in startScan reaches its OnQRCodeScanCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        QRCodeManager.getInstance()
                .with(this)
                .onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wires the tile buttons. A flag position does not equal the start code it unlocks: position 4
     * gives code 1, position 3 code 2, position 0 code 11, position 6 code 5, position 7 code 8,
     * position 9 code 9 and position 1 code 10.
     */
    override fun initView() {

        findViewById<LinearLayout>(R.id.tm_shop_store_get_money).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {
                // Position 4 unlocks code 1, which runs the camera and storage permission chain in
                // requestCamera1 before opening ShopStoreGetThePayActivity.
                if (shopStorePowerModel?.get(4)?.flag == "1") {
                    startINt(1)
                } else {
                    showToast("暂无权限...")
                }

            }
        })
        //出货
        findViewById<LinearLayout>(R.id.tm_shop_store_out_goods).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Position 3 unlocks code 2, which fetches the goods batch list before the chooser
                // screen opens.
                if (shopStorePowerModel?.get(3)?.flag == "1") {
                    startINt(2)
                } else {
                    showToast("暂无权限...")
                }
            }
        })
        findViewById<LinearLayout>(R.id.tm_shop_store_in_ku).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Position 0 unlocks code 11, which opens NewInKuMainActivity with no store
                // checks.
                if (shopStorePowerModel?.get(0)?.flag == "1") {
                    startINt(11)
                } else {
                    showToast("暂无权限...")
                }
            }
        })

        findViewById<RelativeLayout>(R.id.tm_shop_store_stock_manage_button).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Position 6 unlocks code 5. That code also needs a loaded store model with a
                // non-empty store id.
                if (shopStorePowerModel?.get(6)?.flag == "1") {
                    startINt(5)
                } else {
                    showToast("暂无权限...")
                }
            }
        })

        findViewById<RelativeLayout>(R.id.tm_shop_store_price_manage_button).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Position 7 unlocks code 8, which opens ProductionManageActivity with no store
                // data attached.
                if (shopStorePowerModel?.get(7)?.flag == "1") {
                    startINt(8)
                } else {
                    showToast("暂无权限...")
                }
            }
        })

        findViewById<ImageView>(R.id.tm_mine_shezhi).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // The settings icon only shows a toast and opens nothing.
                showToast("功能测试中")

            }
        })
        findViewById<RelativeLayout>(R.id.tm_shop_store_price_manage_button2).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Passing position 9 is not enough on its own. Code 9 also asks the server, and
                // the screen opens only if that response's own flag is "1".
                if (shopStorePowerModel?.get(9)?.flag == "1") {
                    startINt(9)
                } else {
                    showToast("暂无权限...")
                }
            }
        })

        findViewById<LinearLayout>(R.id.tm_shop_store_out_make).setOnClickListener(object : CcOnClickListener() {
            override fun onclick(v: View) {

                // Position 1 unlocks code 10, which opens NewTouLiaoMainActivity.
                if (shopStorePowerModel?.get(1)?.flag == "1") {
                    startINt(10)
                } else {
                    showToast("暂无权限...")
                }
            }
        })

        // Uses a plain View.OnClickListener rather than CcOnClickListener. Position 2 opens
        // KuCunMainActivity directly instead of going through startINt.
        findViewById<LinearLayout>(R.id.tm_shop_successful_work).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (shopStorePowerModel?.get(2)?.flag == "1") {
                    AnkoInternals.internalStartActivity(activity, KuCunMainActivity::class.java, arrayOf())
                } else {
                    showToast("暂无权限...")
                }
            }
        })

    }

    /**
     * Maps a numeric code to an action. Codes 5, 6 and 7 check the store model themselves: a null
     * model does nothing, and a store id rejected by checkNotEmpty shows a toast. Codes 2 and 9
     * read the store id with !!, so they rely on getStoreinfo having succeeded. Codes 1 and 3 go
     * through permission chains, and the rest open screens directly. A code with no branch does
     * nothing.
     */
    fun startINt(type: Int) {
        when (type) {
            1 -> {

                requestCamera1()
            }

            2 -> {
                val _userInfo1 = Paper.book().read<UserInfo>("userInfos")
                // Sends an empty goodsName and the same -1 paging values as
                // getQuerygoodssalesstatus. In List mode with CatograyBean, a successful response
                // lands in msg.obj as a list.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getallgoodsbatchlist")
                        .setParams("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                                "goodsName", ""
                                , "pageSize", "-1", "pageNumber", "-1").setMode(HttpUtils.Mode.List).setClass(CatograyBean::class.java)
                        .post(object : HttpHandler() {
                            override fun hasNoData() {
                                // When the server returns no batches, a toast is shown and the
                                // chooser screen does not open.
                                showToast("您暂未入库任何货品！")
                            }

                            override fun dealMessage(msg: Message) {
                                val goodAndTypeListModel = GoodAndTypeListModel()
                                // The cast relies on HttpUtils in List mode handing over an
                                // ArrayList of the class given to setClass. The list travels
                                // inside GoodAndTypeListModel under the extra key
                                // goodAndTypeListModel.
                                goodAndTypeListModel.goodsTypeList = msg.obj as ArrayList<CatograyBean>
                                val intent = Intent(activity, ShopStoreChooseGoodsNewActivity::class.java)
                                intent.putExtra("goodAndTypeListModel", goodAndTypeListModel)
                                startActivity(intent)

                            }

                            override fun hasError() {

                            }
                        })


            }
            3 -> {
                // Code 3 checks camera and then storage permission before startScan opens the
                // scanner.
                requestCamera()
            }
            //仓库管理
            5 -> {
                // A null model makes this branch a silent no-op. Only a present model whose store
                // id passes checkNotEmpty opens the screen, passing the model under the key
                // _ShopStoreModel.
                if (_ShopStoreModel != null) {
                    if (CcStringUtil.checkNotEmpty(_ShopStoreModel?.storeInfo?.storeId)) {
                        AnkoInternals.internalStartActivity(this, NewGoodsMainActivity::class.java
                                , arrayOf("_ShopStoreModel" to _ShopStoreModel!!))
                    } else {
                        showToast("暂无店铺...")
                    }
                }

            }
            //价格管理
            6 -> {
                if (_ShopStoreModel != null) {
                    if (CcStringUtil.checkNotEmpty(_ShopStoreModel?.storeInfo?.storeId)) {
                        AnkoInternals.internalStartActivity(this, NewPriceManageActivity::class.java
                                , arrayOf("_ShopStoreModel" to _ShopStoreModel!!))
                    } else {
                        showToast("暂无店铺...")
                    }
                }
            }
            //物流管理
            7 -> {
                if (_ShopStoreModel != null) {
                    if (CcStringUtil.checkNotEmpty(_ShopStoreModel?.storeInfo?.storeId)) {
                        // Passes the model through a plain Intent extra rather than an Anko pair.
                        // It uses the same key, _ShopStoreModel, as codes 5 and 6.
                        startActivity(Intent(this, LogisticsListActivity2::class.java).putExtra("_ShopStoreModel", _ShopStoreModel))
                    } else {
                        showToast("暂无店铺...")
                    }
                }
            }
            //生产管理
            8 -> {
                startActivity(Intent(this, ProductionManageActivity::class.java))
            }
            9 -> {

                // Asks for team data for this user and store. The next screen opens only from the
                // success handler.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammainpage")
                        .setParams("userId", userId, "storeId", _ShopStoreModel?.storeInfo?.storeId!!).setMode(HttpUtils.Mode.Object).setClass(ManagementModel::class.java)
                        .post(object : HttpHandler() {
                            override fun dealMessage(msg: Message) {
                                val managementResModel = msg.obj as ManagementModel
                                // The response's flag decides access. With "1" the whole
                                // ManagementModel is passed on as _ManagementModel; any other
                                // value shows a toast. Errors and empty responses do nothing.
                                if (managementResModel.flag == "1") {
                                    val intent = Intent(activity, NewManageMentMainActivity::class.java)
                                    intent.putExtra("_ManagementModel", managementResModel)
                                    startActivity(intent)

                                } else {
                                    showToast("您暂无权限...")
                                }

                            }

                            override fun hasError() {

                            }

                            override fun hasNoData() {

                            }
                        })


            }
            10 -> {
                AnkoInternals.internalStartActivity(this, NewTouLiaoMainActivity::class.java, arrayOf())
            }
            //入库
            11 -> {
                AnkoInternals.internalStartActivity(this, NewInKuMainActivity::class.java, arrayOf())
            }
        }
    }

    /**
     * Left empty. All loading happens in onResume, so data is fetched again each time the screen
     * comes back into view.
     */
    override fun getData() {

    }

    /**
     * Runs on every return to this screen. Status, permissions and the banner are therefore
     * fetched again after any screen opened from here closes, and the service list is rebuilt.
     */
    override fun onResume() {
        super.onResume()
        getStoreinfo()
        setService()
        // The greeting suffix comes from the birthday field: "1" adds 先生, "2" adds 女士, and any
        // other value adds nothing after the user name.
        if (_userInfo?.birthday == "1")
            findViewById<TextView>(R.id.tm_mine_name).setText("尊敬的" + _userInfo?.userName + "先生")
        else if (_userInfo?.birthday == "2")
            findViewById<TextView>(R.id.tm_mine_name).setText("尊敬的" + _userInfo?.userName + "女士")
        else
            findViewById<TextView>(R.id.tm_mine_name).setText("尊敬的" + _userInfo?.userName)
    }

    var _userInfo: UserInfo? = null

    /**
     * Clears the dot container and inflates num dots, with dot 0 enabled. getQuerygoodssalesstatus
     * calls it with the padded list size, so there is one dot per banner page.
     */
    fun setIndicatorData(num: Int) {
        findViewById<LinearLayout>(R.id.tm_fragment_director).removeAllViews()
        for (i in 0 until num) {
            // The cast needs the item layout's root view to be an ImageView. Inflating with a null
            // parent means the root's layout params are not applied from a container.
            val view = layoutInflater.inflate(R.layout.tm_fragment_director_item, null) as ImageView
            findViewById<LinearLayout>(R.id.tm_fragment_director).addView(view)
            if (i == 0)
                (findViewById<LinearLayout>(R.id.tm_fragment_director).getChildAt(i) as ImageView).setImageResource(R.mipmap.tm_service_director_enable1)
            else
                (findViewById<LinearLayout>(R.id.tm_fragment_director).getChildAt(i) as ImageView).setImageResource(R.mipmap.tm_service_director_disable2)
        }
    }

    /**
     * Walks _list.size children and assumes the container holds at least that many dots, which
     * holds when setIndicatorData was last called with the same size. Example: with 4 pages and
     * num 2, child 2 gets the enabled image and children 0, 1 and 3 get the disabled one.
     */
    fun setIndicatorPostion(num: Int) {

        for (i in 0 until _list.size) {
            if (i == num) {
                (findViewById<LinearLayout>(R.id.tm_fragment_director).getChildAt(i) as ImageView).setImageResource(R.mipmap.tm_service_director_enable1)
            } else {
                (findViewById<LinearLayout>(R.id.tm_fragment_director).getChildAt(i) as ImageView).setImageResource(R.mipmap.tm_service_director_disable2)
            }
        }
    }


    /**
     * Replaced as a whole by getQuerygoodssalesstatus, not updated in place. Tapping any banner
     * page hands the whole list, padding included, to ShopFollowGoodsActivity.
     */
    var _list = ArrayList<GoodsFollowModel>()

    /**
     * Hands _list to the banner with a factory that makes a new BannerViewHolder per page. The
     * banner's own indicator ends up hidden by the second setIndicatorVisible call, and page
     * changes drive the custom dots through setIndicatorPostion instead.
     */
    fun setDatas() {
        findViewById<MZBannerView>(R.id.tm_shop_store_banner).setIndicatorVisible(true)
        findViewById<MZBannerView>(R.id.tm_shop_store_banner).setPages(_list, object : MZHolderCreator<MZViewHolder<*>> {
            override fun createViewHolder(): BannerViewHolder {
                return BannerViewHolder()
            }
        })

        findViewById<MZBannerView>(R.id.tm_shop_store_banner).setIndicatorVisible(false)
        findViewById<MZBannerView>(R.id.tm_shop_store_banner).addPageChangeLisnter(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setIndicatorPostion(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * An inner class, so onBind can reach the activity's _list. createView looks up and keeps the
     * child views once, and onBind only fills them.
     */
    inner class BannerViewHolder : MZViewHolder<GoodsFollowModel> {

        private var tm_goods_name: TextView? = null
        private var tm_goods_time_to_out: TextView? = null
        private var tm_goods_ready_to_sold_out_shop_num: TextView? = null
        private var tm_goods_follow_img: ImageView? = null
        private var tm_goods_sold_num: TextView? = null
        private var tm_goods_sold_rest: TextView? = null
        private var tm_item_layout: LinearLayout? = null


        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.tm_store_goods_follow_item, null)
            tm_goods_follow_img = view.findViewById<View>(R.id.tm_goods_follow_img) as ImageView
            tm_goods_name = view.findViewById<View>(R.id.tm_goods_name) as TextView
            tm_goods_sold_num = view.findViewById<View>(R.id.tm_goods_sold_num) as TextView
            tm_goods_sold_rest = view.findViewById<View>(R.id.tm_goods_sold_rest) as TextView
            tm_goods_time_to_out = view.findViewById<View>(R.id.tm_goods_time_to_out) as TextView
            tm_goods_ready_to_sold_out_shop_num = view.findViewById<View>(R.id.tm_goods_ready_to_sold_out_shop_num) as TextView
            tm_item_layout = view.findViewById<View>(R.id.tm_item_layout) as LinearLayout
            return view
        }

        /**
         * data and its goodsPicture are dereferenced with !!, so every banner entry needs a
         * picture. Quantities are joined directly to the unit: quantitySold 12 with goodsUnit 箱
         * reads 商品销售:12箱.
         */
        override fun onBind(context: Context, position: Int, data: GoodsFollowModel?) {
            CommomUtil.getIns().imageLoaderUtil
                    .display(data!!.goodsPicture!!, tm_goods_follow_img)
            tm_goods_name!!.text = "商品名称:" + data.goodsName
            tm_goods_sold_num!!.text = "商品销售:" + data.quantitySold + data.goodsUnit
            tm_goods_sold_rest!!.text = "(剩余" + data.surplus + data.goodsUnit + ")"
            tm_goods_time_to_out!!.text = "临保库存:" + data.nearTheOverdueNum + data.goodsUnit
            tm_goods_ready_to_sold_out_shop_num!!.text = "紧缺门店:" + data.warningStoreNum + "家"
            // The tap opens the follow screen with the full list, not just the item on this page.
            tm_item_layout!!.setOnClickListener {
                AnkoInternals.internalStartActivity(context, ShopFollowGoodsActivity::class.java, arrayOf("_list" to _list))
            }
        }
    }

    /**
     * Reads the stored user once here. onResume uses it to build the greeting.
     */
    override fun initDefaultData(intent: Intent?) {
        _userInfo = commomUtil.getUserInfoForPaper()
    }

    var _service_list = ArrayList<Home_Executive_fragmentServiceModel>()
    /**
     * Rebuilds a fixed two-entry service list. clear() runs first because this is called on every
     * resume; without it, a second resume would leave 4 entries behind a fresh adapter.
     */
    fun setService() {
        //设置适配器
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_shop_store_list), 0)
        _service_list.clear()
        _service_list.add(Home_Executive_fragmentServiceModel("后台数据查询", "Background data query"))
        _service_list.add(Home_Executive_fragmentServiceModel("出入库历史", "Logistics Information"))

        val adapter = Home_Executive_fragmentServiceAdapter(this, _service_list)

        findViewById<RecyclerView>(R.id.tm_shop_store_list).adapter = adapter

    }

    fun getStoreinfo() {


        // Sends only the userId. On success the model is stored in the field and persisted in
        // Paper under ShopStoreModel, then rendered. Only after that do the permission and banner
        // requests start, because both read the store id from the field. Errors and empty
        // responses leave the previous model and views unchanged.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/querystoreinfo")
                .setParams("userId", userId).setMode(HttpUtils.Mode.Object).setClass(ShopStoreModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _ShopStoreModel = msg.obj as ShopStoreModel
                        Paper.book().write("ShopStoreModel", _ShopStoreModel!!)
                        setMyViewData(_ShopStoreModel!!)
                        getJurisdiction()
                        getQuerygoodssalesstatus()

                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }
                })
    }

    fun getQuerygoodssalesstatus() {
        // Returns without a request when the store id is missing, so the banner keeps whatever it
        // showed before.
        val storeId = _ShopStoreModel?.storeInfo?.storeId ?: return
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/querygoodssalesstatus")
                .setParams("userId", userId, "storeId", storeId, "pageNum", -1, "pageSize", -1
                        , "searchCriteria", "").setMode(HttpUtils.Mode.List).setClass(GoodsFollowModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // A non-empty result gets its first element appended three more times: 1
                        // entry becomes 4 pages and 2 entries become 5. The dots are then built
                        // for the padded size before the banner pages are set.
                        _list = msg.obj as ArrayList<GoodsFollowModel>
                        if (CcStringUtil.checkListNotEmpty(_list)) {
                            var model = _list[0]
                            _list.add(model)
                            _list.add(model)
                            _list.add(model)
                            setIndicatorData(_list.size)
                            setDatas()
                        } else {
                            // An empty list hides the banner layout, and so does a no-data
                            // response. Errors leave it unchanged.
                            findViewById<LinearLayout>(R.id.tm_shop_store_banner_layout).setVisibility(View.GONE)
                        }
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                        findViewById<LinearLayout>(R.id.tm_shop_store_banner_layout).setVisibility(View.GONE)
                    }
                })
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field. The balance text
     * is always written. For a disposeStatus other than "0", "1" or "2", nothing else changes and
     * neither click listener is attached.
     */
    fun setMyViewData(_ShopStoreModel: ShopStoreModel) {
        findViewById<TextView>(R.id.tm_shop_store_fragment_price_logo).text = _ShopStoreModel.account?.balance

        // Statuses "0" and "1" render identically. Only "2" attaches the store-state toggle, so it
        // stays inert otherwise; the verify button gets its listener for "0", "1" and "2".
        if (_ShopStoreModel.disposeStatus == "0") {
            findViewById<RelativeLayout>(R.id.tm_shop_store_v_pass).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_slogan).text = _ShopStoreModel.storeInfo?.storeName.toString()
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_intro).text = "营业时间：您未登记..."
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button).text = "填写登记信息"
            findViewById<ImageView>(R.id.tm_shop_store_verify_pass_img).setImageResource(R.mipmap.tm_shop_store_wrz)
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button).setOnClickListener(this)

        } else if (_ShopStoreModel.disposeStatus == "1") {
            findViewById<RelativeLayout>(R.id.tm_shop_store_v_pass).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_slogan).text = _ShopStoreModel.storeInfo?.storeName.toString()
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_intro).text = "营业时间：您未登记..."
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button).text = "填写登记信息"
            findViewById<ImageView>(R.id.tm_shop_store_verify_pass_img).setImageResource(R.mipmap.tm_shop_store_wrz)
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button).setOnClickListener(this)
        } else if (_ShopStoreModel.disposeStatus == "2") {
            findViewById<RelativeLayout>(R.id.tm_shop_store_v_pass).visibility = View.VISIBLE
            // In status "2", storeInfo must be present because it is dereferenced with !!.
            if (_ShopStoreModel.storeInfo!!.status == "2") {
                findViewById<TextView>(R.id.tm_store_state).text = "结束营业"
                findViewById<TextView>(R.id.tm_store_state).setTextColor(resources.getColor(R.color.bddy))
            } else {
                findViewById<TextView>(R.id.tm_store_state).text = "开店营业"
                findViewById<TextView>(R.id.tm_store_state).setTextColor(resources.getColor(R.color.kdyy))

            }
            findViewById<ImageView>(R.id.tm_shop_store_verify_pass_img).setImageResource(R.mipmap.tm_shop_store_yrz)
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_slogan).text = _ShopStoreModel.storeInfo?.storeName.toString()
            // The intro shows businessHouse after the fixed prefix, with no check for a missing
            // value.
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_intro).text = "营业时间：" + _ShopStoreModel.storeInfo?.businessHouse
            findViewById<TextView>(R.id.tm_shop_store_verify_pass_button).setOnClickListener(this)
            findViewById<TextView>(R.id.tm_store_state).setOnClickListener(this)

        }


    }

    /**
     * If camera permission is already held, scanning starts straight away. A fresh camera grant
     * goes on to requestWrite, which also needs storage permission before scanning. A denial at
     * either step shows a toast.
     */
    private fun requestCamera() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            startScan()
        } else {
            PermissionsUtil.requestPermission(this, object : PermissionListener {

                override fun permissionGranted(permissions: Array<String>) {
                    requestWrite()


                }

                override fun permissionDenied(permissions: Array<String>) {
                    showToast("用户拒绝了访问摄像头的请求")
                }
            }, Manifest.permission.CAMERA)
        }
    }

    /**
     * The second step of the chain. It starts the scanner once storage permission is held or
     * granted.
     */
    private fun requestWrite() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startScan()
        } else {
            PermissionsUtil.requestPermission(this, object : PermissionListener {

                override fun permissionGranted(permissions: Array<String>) {
                    startScan()
                }

                override fun permissionDenied(permissions: Array<String>) {
                    showToast("用户拒绝了访问摄像头的请求")
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * The same two-step permission pattern, written inline and ending in
     * ShopStoreGetThePayActivity. When camera permission is already held, the screen opens without
     * a storage check; only the path through a fresh camera grant checks storage as well.
     */
    private fun requestCamera1() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            startActivity(Intent(activity, ShopStoreGetThePayActivity::class.java))
        } else {
            PermissionsUtil.requestPermission(this, object : PermissionListener {

                override fun permissionGranted(permissions: Array<String>) {
                    if (PermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startActivity(Intent(activity, ShopStoreGetThePayActivity::class.java))
                    } else {
                        // Uses activity instead of this because this code runs inside an anonymous
                        // PermissionListener.
                        PermissionsUtil.requestPermission(activity, object : PermissionListener {

                            override fun permissionGranted(permissions: Array<String>) {
                                startActivity(Intent(activity, ShopStoreGetThePayActivity::class.java))
                            }

                            override fun permissionDenied(permissions: Array<String>) {
                                showToast("用户拒绝了访问摄像头的申请")
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }

                override fun permissionDenied(permissions: Array<String>) {
                    showToast("用户拒绝了访问摄像头的申请")
                }
            }, Manifest.permission.CAMERA)
        }
    }

    /**
     * The scan result comes back through onActivityResult. Text containing OQR is checked first,
     * so a result containing both markers takes that path and queries the server with the full
     * string as code. Text containing SQR shows a toast pointing to the cashier button. Any other
     * text, a cancel, or an empty server response does nothing.
     */
    private fun startScan() {
        QRCodeManager.getInstance()
                .with(this)
                .setReqeustType(1)
                .scanningQRCode(object : OnQRCodeScanCallback {
                    override fun onCompleted(result: String) {
                        if (result.contains("OQR")) {
                            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/queryorderqrinfo")
                                    .setParams("userId", userId, "code", result).setMode(HttpUtils.Mode.Object).setClass(CatograyBean::class.java)
                                    .post(object : HttpHandler() {
                                        override fun dealMessage(msg: Message) {
                                            var bean = msg.obj as CatograyBean
                                            // Uses the qualified this because the code sits two
                                            // anonymous objects deep. The result screen gets the
                                            // bean's codeContent as soldDetailModel.
                                            var intent = Intent(this@ShopStoreActivity, ShopStoreSweepResultActivity::class.java)
                                            intent.putExtra("soldDetailModel", bean.codeContent)
                                            startActivity(intent)
                                        }

                                        override fun hasError() {

                                        }

                                        override fun hasNoData() {

                                        }
                                    })

                        } else if (result.contains("SQR")) {
                            showToast("请用收银按钮进行扫描")
                        }


                    }

                    override fun onError(errorMsg: Throwable) {
                        // The throwable is turned into a string inside the message, so the toast
                        // shows its class name and message.
                        Toast.makeText(this@ShopStoreActivity, "错误:$errorMsg", Toast.LENGTH_SHORT).show()
                    }

                    override fun onCancel() {

                    }
                })
    }

    /**
     * Skips the request when no store id is loaded. On success the list replaces
     * shopStorePowerModel and is persisted in Paper under ShopStorePowerModelList. Errors and
     * empty responses keep the list from the last successful call, or null, which denies every
     * gated button.
     */
    fun getJurisdiction() {

        val storeId = _ShopStoreModel?.storeInfo?.storeId ?: return
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/checkJud")
                .setParams("userId", userId, "storeId", storeId).setMode(HttpUtils.Mode.List)
                .setClass(ShopStorePowerModel::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        shopStorePowerModel = msg.obj as ArrayList<ShopStorePowerModel>
                        Paper.book().write("ShopStorePowerModelList", shopStorePowerModel!!)

                    }

                    override fun hasError() {
                    }


                    override fun hasNoData() {

                    }
                })
    }
}
