/*
 * Lists shops near a saved starting point in a RecyclerView, or shows an empty-state panel
 * instead. The first time the fragment becomes visible, initView calls refresh with blank filters.
 * refresh reads "startLatLng" from Paper storage and posts it to store/nearbyshop with the user
 * id, the filters and the host activity's city code. The reply is parsed as NearbyListSecondModel,
 * and its nearByShop list feeds NearbyListSecondAdapter. Empty data, errors and a missing start
 * point all end with the empty panel visible.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout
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
 * 附近店铺列表2
 */
class NearByListFragmnetSecond(nearbyListActivity: NearbyListActivity? = null) :
    BaseFragment(R.layout.tm_nearbylist_layout2) {
    /**
     * Host activity from the constructor. If it is null, refresh falls back to the attached
     * activity cast to NearbyListActivity for _cityCode.
     */
    var nearbyListActivity: NearbyListActivity?
    var startLatLng: LatLng? = null

    init {
        this.nearbyListActivity = nearbyListActivity
    }

    override fun firstInitViews(view: View?) {

    }

    /**
     * The first request is sent from the BaseFragment first-visible callback, not from
     * firstInitViews.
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
        // Empty strings for every filter mean the first load carries no keyword, sort, screen or
        // activity values.
        refresh("", "", "", "")
    }

    /**
     * screenType2 travels as the "activityType" parameter. Each successful call reconfigures the
     * list and attaches a new adapter.
     */
    fun refresh(goodsKeyWords: String, sortType: String, screenType: String, screenType2: String) {
        // With no stored start point there is nothing to send, so the empty-state panel is shown
        // directly.
        if (Paper.book().exist("startLatLng")) {
            startLatLng = Paper.book().read<LatLng>("startLatLng")
            // Name and value arguments alternate, and the response is read as a single
            // NearbyListSecondModel.
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/nearbyshop")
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
                .setClass(NearbyListSecondModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Replies that arrive after the fragment is detached or its view destroyed
                        // are dropped, since requireView would throw IllegalStateException.
                        if (!isAdded || getView() == null) return
                        var model = msg.obj as NearbyListSecondModel
                        // The list is shown only when nearByShop holds at least one shop.
                        // Otherwise the empty-state panel replaces it.
                        if (CcStringUtil.checkListNotEmpty(model?.nearByShop)) {
                            // Layout setup goes through commomUtil.setRecyclerView, with argument
                            // 1, before the adapter is attached.
                            commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2),1)
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list2_nodata).visibility =
                                View.GONE
                            // A new adapter over the fresh shop list replaces any earlier one on
                            // each response.
                            val adapter = NearbyListSecondAdapter(activity!!, model?.nearByShop!!)
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2).adapter =
                                adapter
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list2_nodata).visibility =
                                View.VISIBLE
                        }

                    }

                    // An empty reply switches to the empty-state panel through showNoData.
                    override fun hasNoData() {
                        showNoData()
                    }

                    // A failed request also ends on the empty-state panel, not on a stale list.
                    override fun hasError() {
                        showNoData()
                    }

                })
        } else {
            requireView().findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list2_nodata).visibility =
                View.VISIBLE
        }
    }

    /**
     * Reads the nullable view and returns when it is gone, so a late callback does nothing once
     * the view is destroyed.
     */
    private fun showNoData() {
        val root = view ?: return
        root.findViewById<RecyclerView>(R.id.tm_nearbylist_layout_list2).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.tm_nearbylist_layout_list2_nodata).visibility = View.VISIBLE
    }

}
