/*
 * Shows the user's saved stores, goods and activities in one RecyclerView, with three tabs to
 * switch between them. On start, request() checks for location permission and asks for a single
 * location fix. Each successful fix loads the store or goods list with the user's longitude and
 * latitude. The activity tab loads without coordinates. The tab handlers set _sURL and _SelectType
 * before loading, and the loaders and showDialog read those two fields, so they must be set first.
 * Removing an entry goes through showDialog: its right button posts an unfavorite call chosen by
 * _SelectType, and a success reloads the current list.
 */
package com.pelnemex.manage.org.collection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.collection.adapter.CollectionACTAdapter
import com.pelnemex.manage.org.collection.adapter.CollectionStoreAdapter
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import io.paperdb.Paper

class CollectionActivity : BaseActivity(), View.OnClickListener, AMapLocationListener {
    /**
     * Last successful location fix. It stays null until onLocationChanged stores one, and while it
     * is null getHttpData sends nothing.
     */
    var aMapLocation: AMapLocation? = null
    /**
     * Passed back into MessageDialog.getIns, so each showDialog call hands over the dialog built
     * by the previous call.
     */
    internal var messageDialog: MessageDialog? = null
    /**
     * Prompt text picked in showDialog from _SelectType.
     */
    var messageDialog_str: String? = null
    override fun setRootView() {
        setContentView(R.layout.tm_collection_layout)
    }

    /**
     * Rows for the store and goods tabs. Each successful response replaces this list rather than
     * adding to it.
     */
    var _CollectionModel: ArrayList<CollectionModel>? = ArrayList<CollectionModel>()
    var _ShopStoreModel: ShopStoreModel? = null
    var _CollectionACTAdapter: CollectionACTAdapter? = null
    /**
     * Rows for the activity tab, replaced on each successful getHttpACTData response.
     */
    var _CollectionActModel: ArrayList<CollectionActModel>? = ArrayList<CollectionActModel>()
    /**
     * Reads whatever was saved under the key "ShopStoreModel" in Paper's default book. The field
     * is null when nothing is stored under that key.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    /**
     * Sets up the title, the list and the three tab listeners, then calls request(). No list is
     * requested here: the first load waits for a location fix.
     */
    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("我的收藏")
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_collection_layout_list), 1)
        findViewById<TextView?>(R.id.tm_collection_layout_button1)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tm_collection_layout_button2)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tm_collection_layout_button3)?.setOnClickListener(this)
        request()
    }

    var _CollectionStoreAdapter: CollectionStoreAdapter? = null
    /**
     * Finds the tapped tab by comparing v with each button. That tab's text and underline get
     * text_default114, and the other two get text_default34 and white. _sURL and _SelectType are
     * set before the load because the loaders read them. For example, tapping button3 sets
     * "favorite/collecting" and 2, then calls getHttpACTData.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView?>(R.id.tm_collection_layout_button1)) {
            findViewById<TextView?>(R.id.tm_collection_layout_button1)?.setTextColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<TextView?>(R.id.tm_collection_layout_button2)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView?>(R.id.tm_collection_layout_button3)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<View?>(R.id.tm_collection_layout_view1)
                ?.setBackgroundResource(R.color.text_default114)
            findViewById<View?>(R.id.tm_collection_layout_view2)
                ?.setBackgroundResource(R.color.white)
            findViewById<View?>(R.id.tm_collection_layout_view3)?.setBackgroundResource(R.color.white)
            // Stores and goods both go through getHttpData, which returns early when there is no
            // fix, so tapping these tabs before a fix leaves the list unchanged.
            _sURL = "favorite/goodShop"
            _SelectType = 0
            getHttpData()
            return
        }
        if (v == findViewById<TextView?>(R.id.tm_collection_layout_button2)) {
            findViewById<TextView?>(R.id.tm_collection_layout_button1)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView?>(R.id.tm_collection_layout_button2)?.setTextColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<TextView?>(R.id.tm_collection_layout_button3)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<View?>(R.id.tm_collection_layout_view1)?.setBackgroundResource(R.color.white)
            findViewById<View?>(R.id.tm_collection_layout_view2)
                ?.setBackgroundResource(R.color.text_default114)
            findViewById<View?>(R.id.tm_collection_layout_view3)?.setBackgroundResource(R.color.white)
            _sURL = "favorite/goodies"
            _SelectType = 1
            getHttpData()
            return
        }
        if (v == findViewById<TextView?>(R.id.tm_collection_layout_button3)) {
            findViewById<TextView?>(R.id.tm_collection_layout_button1)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView?>(R.id.tm_collection_layout_button2)
                ?.setTextColor(resources.getColor(R.color.text_default34))
            findViewById<TextView?>(R.id.tm_collection_layout_button3)?.setTextColor(
                resources.getColor(
                    R.color.text_default114
                )
            )
            findViewById<View?>(R.id.tm_collection_layout_view1)?.setBackgroundResource(R.color.white)
            findViewById<View?>(R.id.tm_collection_layout_view2)?.setBackgroundResource(R.color.white)
            findViewById<View?>(R.id.tm_collection_layout_view3)
                ?.setBackgroundResource(R.color.text_default114)
            _sURL = "favorite/collecting"
            _SelectType = 2
            // The activity tab uses its own loader, which sends no coordinates and so works
            // without a location fix.
            getHttpACTData()
            return
        }
    }

    /**
     * Starts at the store endpoint, matching the default _SelectType 0, so the first location fix
     * loads stores.
     */
    var _sURL = "favorite/goodShop"
    fun getHttpData() {
        // the store and goods lists need a known location
        if (aMapLocation?.longitude == null) return
        // Posts userId, longitude and latitude to the endpoint in _sURL. List mode with
        // CollectionModel is what lets dealMessage cast msg.obj to ArrayList<CollectionModel>.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + _sURL)
            .setParams(
                "userId",
                userId,
                "longitude",
                aMapLocation?.longitude!!,
                "latitude", aMapLocation?.latitude!!
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(CollectionModel::class.java)
            .post(object : HttpHandler() {
                // Hides the empty placeholder, shows the list, and builds a new adapter for every
                // response instead of updating the old one.
                override fun dealMessage(msg: Message) {
                    _CollectionModel?.clear()
                    findViewById<LinearLayout?>(R.id.tm_collection_layout_list_nodata)?.setVisibility(
                        View.GONE
                    )
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setVisibility(
                        View.VISIBLE
                    )
                    _CollectionModel = msg.obj as ArrayList<CollectionModel>
                    // The adapter receives _SelectType as it is when the response arrives: 0
                    // renders stores and 1 renders goods, using the same adapter class.
                    _CollectionStoreAdapter = CollectionStoreAdapter(
                        baseContext, _CollectionModel!!,
                        _SelectType
                    )
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setAdapter(
                        _CollectionStoreAdapter
                    )
                }

                // Shows the empty placeholder and hides the list. dealMessage switches these back
                // on the next response that has data.
                override fun hasNoData() {
                    findViewById<LinearLayout?>(R.id.tm_collection_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setVisibility(View.GONE)
                }

                // On an error the previous list and visibility stay as they were.
                override fun hasError() {
                }
            })
    }

    /**
     * Assumes _sURL already holds the activity endpoint. It is called from the third tab and after
     * an activity is removed, and both of those paths keep _sURL set to that endpoint.
     */
    fun getHttpACTData() {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + _sURL)
            .setParams(
                "userId",
                userId
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(CollectionActModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    _CollectionActModel?.clear()
                    findViewById<LinearLayout?>(R.id.tm_collection_layout_list_nodata)?.setVisibility(
                        View.GONE
                    )
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setVisibility(
                        View.VISIBLE
                    )
                    // Cast matching setClass(CollectionActModel). A new CollectionACTAdapter is
                    // built for each response.
                    _CollectionActModel = msg.obj as ArrayList<CollectionActModel>
                    _CollectionACTAdapter = CollectionACTAdapter(
                        baseContext, _CollectionActModel!!
                    )
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setAdapter(
                        _CollectionACTAdapter
                    )
                }

                override fun hasNoData() {
                    findViewById<LinearLayout?>(R.id.tm_collection_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView?>(R.id.tm_collection_layout_list)?.setVisibility(View.GONE)
                }

                override fun hasError() {
                }
            })
    }

    /**
     * Current tab: 0 is stores, 1 is goods, 2 is activities. onClick, showDialog, onClickRight and
     * CollectionStoreAdapter all read it.
     */
    var _SelectType = 0
    override fun getData() {}
    /**
     * Every successful location update stores the fix and reloads whatever _sURL currently points
     * to. Because of this, the first list load only happens once a location arrives.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // A null fix or a non-zero errorCode leaves any earlier fix in place. If there was no
        // earlier fix, nothing loads.
        if (aMapLocation == null || aMapLocation.errorCode != 0) return
        this.aMapLocation = aMapLocation
        getHttpData()
    }

    /**
     * id is the entry to remove and is passed unchanged to the matching unfavorite call. Any
     * _SelectType other than 0 or 1 gets the activity prompt.
     */
    fun showDialog(id: String) {
        when (_SelectType) {
            0 -> messageDialog_str = ("确定取消关注该店家吗？")
            1 -> messageDialog_str = ("确定取消关注该商品吗？")
            else -> messageDialog_str = ("确定取消关注该活动吗？")
        }
        // Builds a two-button dialog: the left button cancels and the right button confirms. The
        // two colour resources are applied in the same left-to-right order as the labels.
        messageDialog = MessageDialog.getIns(
            baseContext,
            messageDialog
        ).setDialogTitle("温馨提示？")
            .setDialogMsg(
                messageDialog_str
            ).setDoubleBtn(
                arrayOf(
                    "取消",
                    "确定"
                ), arrayOf(
                    R.color.text_default124,
                    R.color.text_default128
                ), object : MessageDialog.OnDoubleBtnClick {
                    // Reads _SelectType at click time, not when the dialog was built. A value
                    // outside 0 to 2 does nothing.
                    override fun onClickRight(v: View?) {
                        when (_SelectType) {
                            0 -> myFavorite(id)
                            1 -> myFavoriteGoods(id)
                            2 -> myFavoriteActive(id)
                        }
                    }

                    // Cancel only closes the dialog and sends no request.
                    override fun onClickLeft(v: View?) {}
                }
            )
    }

    /**
     * Requests a single high-accuracy fix, delivered to onLocationChanged. The client is kept so
     * it can be released when the activity is destroyed.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Stops and destroys the location client before super.onDestroy(). The field is then cleared
     * so nothing later reaches the destroyed client.
     */
    override fun onDestroy() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    /**
     * The listener is registered before startLocation so the fix reaches onLocationChanged.
     * isOnceLocation makes the client stop after one fix, so later reloads reuse the stored
     * aMapLocation.
     */
    fun initLocation() {
        val mLocationClient = AMapLocationClient(this)
        // Kept in the field so that onDestroy can stop and release it.
        locationClient = mLocationClient
        val mLocationOption = AMapLocationClientOption()
        mLocationClient.setLocationListener(this)
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.interval = 2000
        mLocationOption.isOnceLocation = true
        mLocationOption.isOnceLocationLatest = true
        mLocationClient.setLocationOption(mLocationOption)
        mLocationClient.startLocation()
    }

    /**
     * If location permission is already granted, the fix starts at once; otherwise it starts from
     * the grant callback. If permission is denied, no fix ever arrives, so the store and goods
     * tabs never load while the activity tab still can. The storage request does not affect
     * loading.
     */
    private fun request() {
        if (PermissionsUtil.hasPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            initLocation()
        } else {
            PermissionsUtil.requestPermission(
                commomUtil.context as Activity, object : PermissionListener {
                    override fun permissionGranted(permissions: Array<String>) {
                        initLocation()
                    }

                    override fun permissionDenied(permissions: Array<String>) {
                        showToast("系统检测到未开启定位服务,请开启")
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // Runs right after the location branch whatever its result, so two permission requests can
        // be pending together.
        if (!PermissionsUtil.hasPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            PermissionsUtil.requestPermission(
                commomUtil.context as Activity, object : PermissionListener {
                    override fun permissionGranted(permissions: Array<String>) {
                        Log.e("sad", "用户授予了权限")
                    }

                    override fun permissionDenied(permissions: Array<String?>) {
                        showToast("系统检测到未开启读写权限,请开启")
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Removes a store by posting its storeId with favorite "0". On success it shows a toast and
     * reloads through getHttpData, which reuses the stored fix.
     */
    fun myFavorite(id: String) {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "discover/myFavorite")
            .setParams("userId", userId, "storeId", id, "favorite", "0")
            .setMode(HttpUtils.Mode.Flag)
            .setClass(CollectionActModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("操作成功！")
                    getHttpData()
                }

                // An empty reply shows nothing and does not reload the list.
                override fun hasNoData() {

                }

                override fun hasError() {}
            })
    }

    /**
     * Same flow as myFavorite, but for goods: it sends goodsId to the goods endpoint.
     */
    fun myFavoriteGoods(id: String) {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "discover/myFavoriteGoods")
            .setParams("userId", userId, "goodsId", id, "favorite", "0")
            .setMode(HttpUtils.Mode.Flag)
            .setClass(CollectionActModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("操作成功！")
                    getHttpData()
                }

                override fun hasNoData() {

                }

                override fun hasError() {}
            })
    }

    /**
     * Activities use a different endpoint and the parameter name favoriteType instead of favorite.
     * The reload goes through getHttpACTData, so no location is needed.
     */
    fun myFavoriteActive(id: String) {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "favorite/myFavoriteActive")
            .setParams("userId", userId, "activeId", id, "favoriteType", "0")
            .setMode(HttpUtils.Mode.Flag)
            .setClass(CollectionActModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("操作成功！")
                    getHttpACTData()
                }

                override fun hasNoData() {

                }

                override fun hasError() {}
            })
    }
}
