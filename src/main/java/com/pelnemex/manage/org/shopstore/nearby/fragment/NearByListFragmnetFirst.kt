/*
 * Shows hot products near a saved starting point in a two-column grid, or an empty-state panel
 * when there are none. Loading starts when the fragment first becomes visible: initView calls
 * refresh with blank filters. refresh reads "startLatLng" from Paper storage and posts it,
 * together with the user id, the filters and the host activity's city code, to store/hotproducts.
 * The handler receives the response parsed into NearbyListFirstModel, then either builds a grid
 * with NearbyListFirstAdapter or switches to the empty panel.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.nearby.NearbyListActivity
import io.paperdb.Paper

/**
 * 热门商品的列表
 */
class NearByListFragmnetFirst(nearbyListActivity: NearbyListActivity? = null) :
    BaseFragment(R.layout.tm_nearbylist_layout) {

    /**
     * Host activity given to the constructor; when it is null, refresh uses the attached activity
     * cast to NearbyListActivity to read _cityCode.
     */
    var nearbyListActivity: NearbyListActivity?
    var startLatLng:LatLng?=null

    init {
        this.nearbyListActivity=nearbyListActivity
    }

    override fun firstInitViews(view: View?) {

    }

    /**
     * Loading is started from the BaseFragment first-visible callback, not from firstInitViews.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    override fun DetoryViewAndThing() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    fun initView() {
        // Every filter is an empty string, so the first load sends no keyword, sort, screen or
        // activity filter values.
        refresh("", "", "","")
    }

    /**
     * screenType2 is sent under the "activityType" key. Each successful call replaces the layout
     * manager and the adapter of the list.
     */
    fun refresh(goodsKeyWords: String, sortType: String, screenType: String, screenType2: String) {
        // Without a stored start point no request is sent, and the list is hidden in favour of the
        // empty-state panel.
        if (Paper.book().exist("startLatLng")) {
            startLatLng = Paper.book().read<LatLng>("startLatLng")
            // Parameters are given as alternating name and value, and the response is parsed as
            // one NearbyListFirstModel object.
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/hotproducts")
                .setParams(
                    "userId",
                    CommomUtil.getIns().userInfoForPaper.id,
                    "goodsKeyWords",
                    goodsKeyWords,
                    "latitude",
                    startLatLng!!.latitude,
                    "longitude",
                    startLatLng!!.longitude,
                    "sortType",
                    sortType,
                    "screenType",
                    screenType,
                    "activityType",
                    screenType2,
                    "cityCode",
                    (nearbyListActivity ?: activity as? NearbyListActivity)?._cityCode!!
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(NearbyListFirstModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The reply can arrive after the fragment is detached or its view
                        // destroyed. Returning here keeps requireView from throwing
                        // IllegalStateException.
                        if (!isAdded || getView() == null) return
                        var model = msg.obj as NearbyListFirstModel
                        // Only a non-empty hot-product list shows the grid. Otherwise the list is
                        // hidden and the empty-state panel shown.
                        if (CcStringUtil.checkListNotEmpty(model?.getHotProducts())) {
                            // With two columns, products fill rows pairwise, so five products take
                            // three rows.
                            var gridLayoutManager =
                                GridLayoutManager(activity as Context?, 2)
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list).layoutManager =
                                gridLayoutManager
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list_nodata).visibility =
                                View.GONE
                            // A new adapter holding the fresh list is attached on each response,
                            // instead of the old one being updated.
                            var adapter = NearbyListFirstAdapter(activity!!, model?.getHotProducts()!!)
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list).adapter =
                                adapter

                        } else {
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list_nodata).visibility =
                                View.VISIBLE
                        }

                    }

                    // Both empty-data and error callbacks leave the views unchanged, so the list
                    // keeps whatever it showed before.
                    override fun hasNoData() {
                    }

                    override fun hasError() {

                    }

                })

        } else {
            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list_nodata).visibility =
                View.VISIBLE
        }


    }

}
