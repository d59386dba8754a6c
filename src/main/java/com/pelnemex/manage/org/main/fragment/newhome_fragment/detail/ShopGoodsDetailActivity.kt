/*
 * Shows one product's details for the goods id passed in the launch intent. getHttpData fetches
 * the product, setViewData fills the screen from it, and getHttpData_List then loads the reviews
 * filtered by _type. Click handling in onClick switches the review filter, toggles and posts the
 * favorite state, opens store navigation and drives the share panel. Sharing to WeChat or QQ goes
 * through unSearch, which first asks the server for share data. _ShopGoodsDetailModel is set only
 * by the detail response, and the handlers that read it see nulls until that response arrives.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.model.LatLng
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.util.StatusBarUtils
import com.pelnemex.manage.org.shopstore.ShopStoreGoDestinationActivity
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.kucun.WxShareUtils

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

/**
 * Function:商品详情
 */
class ShopGoodsDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Product detail from the last successful detail response; null until then, so views and
     * clicks read it with safe calls.
     */
    var _ShopGoodsDetailModel: ShopGoodsDetailModel? = null
    /**
     * Reviews from the last successful review response; setViewListData builds its adapter from
     * this list.
     */
    var _ShopGoodsDetailModel2: ArrayList<ShopGoodsDetailModel2>? = null

    var _goodsId: String? = null
    var _id: String? = null

    /**
     * Review filter sent as "type"; the code here only ever switches it between "0" and "1", so it
     * is never null when getHttpData_List forces it with !!.
     */
    var _type: String? = "0"    //0-全部评论:1-好评:2-中评:3-差评
    /**
     * Favorite flag copied from the detail response and then flipped locally on each tap; only "0"
     * counts as not favorited, so null or any other value shows the filled heart.
     */
    var _isFavorite: String? = null

    //分享
    var _ShareModel: ShareModel? = null
    /**
     * Decoded from the app logo in initView.
     */
    var bitmap: Bitmap? = null
    /**
     * Start position read from Paper storage under "startLatLng", or (0.0, 0.0) when nothing is
     * stored.
     */
    var latLng: LatLng? = null

    override fun setRootView() {
        setContentView(R.layout.tm_shop_goods_detail_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // When there is no intent or no extra, _goodsId stays null, and getHttpData and
        // getHttpData_List then send no requests.
        _goodsId = intent?.getStringExtra("_goodsId")
    }

    override fun initView() {
        // Paints the status bar white over the page's root layout.
        StatusBarUtils.with(this)
                .setDrawerLayoutContentId(false, R.id.tm_shop_goods_detail_layout_all)
                .setColor(resources.getColor(R.color.white))
                .init()

        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by comparing against fresh findViewById lookups.
        findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_haoping_image)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_back)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_goods_detail_shoucahng)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_goods_detail_phone)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_goods_detail_daohang)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_group)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_friends)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_wechat)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_qq)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_goods_detail_share_icon_button)?.setOnClickListener(this)
        findViewById<View>(R.id.tm_shop_goods_detail_layout_friends_title_bg)?.setOnClickListener(this)

        latLng = if (Paper.book().exist("startLatLng")) {
            Paper.book().read("startLatLng")
        } else {
            LatLng(0.0, 0.0)
        }

        // Decoded once here, so later code does not decode it again.
        bitmap = BitmapFactory.decodeResource(resources, R.mipmap.applogo)
    }

    override fun getData() {
        // Needs _goodsId from initDefaultData, or nothing is requested.
        getHttpData()
    }

    fun getHttpData() {
        //热销商品详情
        if (CcStringUtil.checkNotEmpty(_goodsId)) {
            // Detail request. On success it fills the views and only then starts the review
            // request, so reviews load only after the detail arrives. hasError and hasNoData do
            // nothing, so after a failure the page keeps its layout defaults and no reviews are
            // requested.
            HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8090) + "discover/hotGoodsInfo")
                    .setParams("userId", userId, "goodsId", _goodsId!!)
                    .setClass(ShopGoodsDetailModel::class.java)
                    .setMode(HttpUtils.Mode.Object)
                    .post(object : HttpHandler() {

                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }

                        override fun dealMessage(msg: Message) {
                            // Cast is safe only because setMode(Object) with
                            // setClass(ShopGoodsDetailModel) is expected to deliver that type in
                            // msg.obj.
                            _ShopGoodsDetailModel = msg.obj as ShopGoodsDetailModel
                            setViewData()
                            getHttpData_List()
                        }
                    })
        }
    }

    /**
     * Copies model fields into views through safe calls. A null field sets the text to null rather
     * than keeping the layout default.
     */
    fun setViewData() {
        //图片
        commomUtil.imageLoaderUtil.display(_ShopGoodsDetailModel?.goodsPicture, findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_image))
        //店铺名称
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_title)?.text = _ShopGoodsDetailModel?.storeName
        //商品名称
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_name)?.text = _ShopGoodsDetailModel?.goodsName
        //商品单价
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_num)?.text = _ShopGoodsDetailModel?.goodsPrice
        //商品规格
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_type)?.text = _ShopGoodsDetailModel?.goodsSpecifications
        //商品排名（0-不显示）
        if (_ShopGoodsDetailModel?.salesVolumeRank == "0") {
            // A rank of "0" means the rank is not shown; any other value, including null, is shown
            // as text.
            findViewById<TextView>(R.id.tm_shop_goods_detail_layout_num2)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tm_shop_goods_detail_layout_num2)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_shop_goods_detail_layout_num2)?.text = _ShopGoodsDetailModel?.salesVolumeRank
        }
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_yuexiao)?.text = _ShopGoodsDetailModel?.num
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_kucun)?.text = _ShopGoodsDetailModel?.storeNum
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_youxiaoqi)?.text = _ShopGoodsDetailModel?.periodOfValidity
        //商品材料
        if (CcStringUtil.checkListNotEmpty(_ShopGoodsDetailModel?.manufacturerInfo)) {
            // The materials list is built only when manufacturerInfo has items, so an empty list
            // leaves the RecyclerView with no adapter.
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_shencan_list), 1)
            findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_shencan_list)?.adapter =
                    ShopGoodsDetail_Store_Adapter(baseContext, _ShopGoodsDetailModel?.manufacturerInfo!!)
        }
        //好评度
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_pinfen)?.text = _ShopGoodsDetailModel?.score
        findViewById<TextView>(R.id.tm_shop_goods_detail_layout_haopinglv)?.text = _ShopGoodsDetailModel?.favorableRate
        //商品标签(评价情况)
        if (CcStringUtil.checkListNotEmpty(_ShopGoodsDetailModel?.evaluationLabel)) {
            // Fills label slots in order. One label fills the first slot, two labels fill two
            // slots, and three or more fill three; with five labels, only labels 0 to 2 appear.
            if (_ShopGoodsDetailModel?.evaluationLabel?.size == 1) {
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_quanbu)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(0)
            } else if (_ShopGoodsDetailModel?.evaluationLabel?.size == 2) {
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_quanbu)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(0)
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_haoping)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(1)
            } else {
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_quanbu)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(0)
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_haoping)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(1)
                findViewById<TextView>(R.id.tm_shop_goods_detail_layout_chaping)?.text = _ShopGoodsDetailModel?.evaluationLabel?.get(2)
            }
        }

        //是否收藏(0-否;1-是)
        this._isFavorite = _ShopGoodsDetailModel?.isFavorite
        // The heart icon follows the server flag: "0" shows the empty heart, and every other value
        // shows the filled heart.
        if (_isFavorite == "0") {
            findViewById<ImageView>(R.id.tm_goods_detail_shoucahng).setImageResource(R.mipmap.tm_goods_detail_heart_icon)

        } else {
            findViewById<ImageView>(R.id.tm_goods_detail_shoucahng).setImageResource(R.mipmap.tm_goods_detail_heart_icon2)
        }
    }

    override fun onClick(v: View?) {
        // The review toggle flips the filter between all reviews ("0") and good reviews ("1"),
        // swaps the icon, and reloads the list with the new type.
        if (v == findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_haoping_image)) {
            if (_type == "0") {
                _type = "1"
                findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_haoping_image)?.setImageResource(R.mipmap.tm_shop_goods_detail_layout_select1)
            } else {
                _type = "0"
                findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_haoping_image)?.setImageResource(R.mipmap.tm_shop_goods_detail_layout_select2)
            }
            getHttpData_List()

        } else if (v == findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_back)) {
            finish()

        } else if (v == findViewById<ImageView>(R.id.tm_goods_detail_shoucahng)) {
            // Flips the flag and the icon before posting, so the request carries the new state: a
            // tap on "0" sends "1".
            if (_isFavorite == "0") {
                _isFavorite = "1"
                findViewById<ImageView>(R.id.tm_goods_detail_shoucahng).setImageResource(R.mipmap.tm_goods_detail_heart_icon2)
            } else {
                _isFavorite = "0"
                findViewById<ImageView>(R.id.tm_goods_detail_shoucahng).setImageResource(R.mipmap.tm_goods_detail_heart_icon)
            }
            // This local val hides the _id field, and the goods id comes from the loaded model.
            val _id = _ShopGoodsDetailModel?.goodsId
            commomUtil.setGoodsFavorite(userId, _id, _isFavorite)

        } else if (v == findViewById<ImageView>(R.id.tm_goods_detail_phone)) {
            commomUtil.callPhone2(_ShopGoodsDetailModel?.phoneNumber)

        } else if (v == findViewById<LinearLayout>(R.id.tm_goods_detail_daohang)) {
            // Copies the store's name, address, hours, status and coordinates into the model that
            // the navigation screen takes as its "storeInfoModel" extra.
            val storeInfoModel = ShopStoreModel.StoreInfoModel()
            storeInfoModel.storeName = _ShopGoodsDetailModel?.storeName
            storeInfoModel.storeAddress = _ShopGoodsDetailModel?.detailAddressUser
            storeInfoModel.businessHouse = _ShopGoodsDetailModel?.businessHouse
            storeInfoModel.status = _ShopGoodsDetailModel?.status
            storeInfoModel.latitude = _ShopGoodsDetailModel?.latitude
            storeInfoModel.longitude = _ShopGoodsDetailModel?.longitude

            startActivity<ShopStoreGoDestinationActivity>("storeInfoModel" to storeInfoModel)

        } else if (v == findViewById<LinearLayout>(R.id.tm_goods_detail_share_icon_button)) {
            // Shows the share panel, and each share option below hides it again after it acts.
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.VISIBLE

        } else if (v == findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_friends)) {
            //分享给联系人
            startActivity(Intent(this, SingleSelectFriendActivityToShare::class.java)
                    .putExtra("_ShopGoodsDetailModel", _ShopGoodsDetailModel)
                    .putExtra("_ActivityType", "1"))
            // The friend and group pickers both receive the whole detail model and "_ActivityType"
            // set to "1".
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.GONE

        } else if (v == findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_group)) {
            //分享给群聊
            startActivity(Intent(this, SingleSelectGroupActivityToShare::class.java)
                    .putExtra("_ShopGoodsDetailModel", _ShopGoodsDetailModel)
                    .putExtra("_ActivityType", "1"))
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.GONE

        } else if (v == findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_wechat)) {
            // 2 selects the WeChat branch in unSearch, and 3 below selects the QQ branch.
            unSearch(2)
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.GONE

        } else if (v == findViewById<ImageView>(R.id.tm_shop_goods_detail_layout_qq)) {
            unSearch(3)
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.GONE

        } else if (v == findViewById<View>(R.id.tm_shop_goods_detail_layout_friends_title_bg)) {
            // A tap on the panel background closes the share panel without sharing.
            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_search)?.visibility = View.GONE
        }
    }

    /**
     * Posts a share request for the current goods and then acts on the response according to num.
     * Only 2 (WeChat) and 3 (QQ) do anything; 0 and 1 are empty, and onClick never passes them.
     */
    private fun unSearch(num: Int) {
        //分享接口
        val goodsId = _ShopGoodsDetailModel?.goodsId ?: return
        // Sends "typeId" as "0" and leaves "isGroup" and "toSend" empty.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/share")
                .setParams("userId", userId,   //用户id
                        "id", goodsId,    //分享那条内容的id
                        "typeId", "0",
                        "isGroup", "",   //0-否；1-是
                        "toSend", "")
                .setMode(HttpUtils.Mode.Object)
                .setClass(ShareModel::class.java)
                .post(object : HttpHandler() {

                    override fun hasError() {

                    }

                    override fun hasNoData() {
                    }

                    override fun dealMessage(msg: Message) {
                        // The response is kept in _ShareModel, and each branch uses only the first
                        // sharePicture. When the list is empty, nothing is shared.
                        _ShareModel = msg.obj as ShareModel
                        when (num) {
                            0 -> {

                            }
                            1 -> {

                            }
                            2 -> {
                                //微信（朋友）
                                if (CcStringUtil.checkListNotEmpty(_ShareModel?.sharePicture)) {
                                    // Passes the first share picture URL to the WeChat web-share
                                    // helper.
                                    WxShareUtils.shareWebToImage(this@ShopGoodsDetailActivity, "YOUR_WX_APP_ID", _ShareModel?.sharePicture?.get(0))
                                }
                            }
                            3 -> {
                                //qq
                                if (CcStringUtil.checkListNotEmpty(_ShareModel?.sharePicture)) {
                                    // For QQ, the first share picture is handed to
                                    // SaveNetPhotoUtils.savePhoto with the tag "QQ".
                                    SaveNetPhotoUtils.savePhoto(this@ShopGoodsDetailActivity, _ShareModel?.sharePicture?.get(0), "QQ")
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Loads reviews for _goodsId filtered by _type. Success with items shows the list, while an
     * error, no data or an empty list shows the no-data view instead.
     */
    fun getHttpData_List() {
        // Returns early when no goods id came in the intent.
        val goodsId = _goodsId ?: return
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/GoodsEvaluate")
                .setParams("userId", userId,   //用户id
                        "goodsId", goodsId,   //商品id
                        "type", _type!!)  //0-全部评论:1-好评:2-中评:3-差评
                .setMode(HttpUtils.Mode.List)
                .setClass(ShopGoodsDetailModel2::class.java)
                .post(object : HttpHandler() {

                    override fun hasError() {
                        findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_haoping_list_nodata)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list)?.visibility = View.GONE
                    }

                    override fun hasNoData() {
                        findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_haoping_list_nodata)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list)?.visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        // Unchecked cast, which relies on Mode.List with setClass delivering a
                        // list of ShopGoodsDetailModel2.
                        _ShopGoodsDetailModel2 = msg.obj as ArrayList<ShopGoodsDetailModel2>
                        if (CcStringUtil.checkListNotEmpty(_ShopGoodsDetailModel2)) {
                            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_haoping_list_nodata)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list)?.visibility = View.VISIBLE
                            setViewListData()

                        } else {
                            findViewById<LinearLayout>(R.id.tm_shop_goods_detail_layout_haoping_list_nodata)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list)?.visibility = View.GONE
                        }
                    }
                })
    }

    /**
     * Builds a new adapter on every load, so a filter change replaces the whole list. The !! holds
     * because the only call comes after the non-empty check.
     */
    fun setViewListData() {
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list), 1)
        findViewById<RecyclerView>(R.id.tm_shop_goods_detail_layout_haoping_list)?.adapter =
                ShopGoodsDetail_Store_List_Adapter(baseContext, _ShopGoodsDetailModel2!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Tencent SDK, which reports QQ share outcomes to a
        // new ShareUiListener.
        Tencent.handleResultData(data, ShareImageUtils.ShareUiListener() as IUiListener)
    }
}
