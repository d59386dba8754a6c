/*
 * Shows each nearby store entry as a list row and opens the AMap route page when a row is tapped.
 * SuperAdapter inflates the row layout for each item, and onBind fills in the store fields. The
 * click listener reads the start coordinates from Paper's default book and takes the end
 * coordinates from the item's converted store model. It then starts a driving route and passes
 * this adapter in as the navigation callback. A "startLatLng" value must be saved in Paper before
 * any row is tapped.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.TimeDateUtil
import io.paperdb.Paper

/**
 * Every row uses the same layout resource, and the class implements INaviInfoCallback so it can be
 * given to showRouteActivity.
 */
class NearbyShopDetailAdapter(context: Context, items: MutableList<NearbyListFirstModel._hotProducts._storeList>) :
    SuperAdapter<NearbyListFirstModel._hotProducts._storeList>(
        context,
        items,
        R.layout.tm_item_nearbglist_shop_detail_layout
    ),
    INaviInfoCallback {
    override fun onBind(
        holder: SuperViewHolder?, viewType: Int, layoutPosition: Int,
        item: NearbyListFirstModel._hotProducts._storeList?
    ) {
        // Every setter is called through a safe call, so a null holder skips the whole bind, while
        // a null item passes null values to the setters.
        holder?.setImageByUrl(R.id.tm_item_nearbglist_shopdetail_layout_image,item?.getStorePicture())
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_name,item?.getStoreName())
        // The text is built by plain string concatenation, so a sales value of 12 with unit "kg"
        // is shown as the label followed by "12kg", and a null part is shown as "null".
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_text,"周销量"+item?.getWeekSalesVolume()+item?.getGoodsUnit())
        // Calling toString on a nullable value gives the text "null" instead of throwing when the
        // scope is missing.
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_type,item?.getBusinessScope().toString())
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_place,item?.getDetailAddress())
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_name_place,item?.getStoreAddress())
        holder?.setText(R.id.tm_item_nearbglist_shopdetail_layout_time,item?.getBusinessHouse().toString())
        // Opens a driving route from the saved start location to the store
        holder?.itemView?.setOnClickListener(object :View.OnClickListener{
            // The listener captures the item passed to this onBind call, so a tap routes to
            // whatever store was last bound to that row.
            override fun onClick(v: View?) {
                // The !! throws a NullPointerException if nothing was saved under this key before
                // the tap.
                var startLatLng = Paper.book().read<LatLng>("startLatLng")!!
                var store = TimeDateUtil.storeListChangeToStoreInfoModel(item)
                // Latitude and longitude must both be non-null, otherwise !! throws before any
                // navigation starts.
                var endPoi = Poi("商铺位置", LatLng(store.latitude!!.toDouble(),store.longitude!!.toDouble()), "")
                var startPoi =  Poi("我的位置", LatLng(startLatLng.latitude,startLatLng.longitude), "")
                // The null argument means the route has no way points, and this adapter receives
                // the navigation callbacks.
                AmapNaviPage.getInstance()
                    .showRouteActivity(
                        context, AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER),
                        this@NearbyShopDetailAdapter
                    )
            }
        })
    }

    override fun onGetNavigationText(text: String?) {
        TODO("not implemented")
    }

    override fun onExitPage(exitType: Int) {
        TODO("not implemented")
    }

    override fun onStopSpeaking() {
        TODO("not implemented")
    }

    override fun onStartNavi(naviType: Int) {
        TODO("not implemented")
    }

    override fun getCustomMiddleView(): View {
        TODO("not implemented")
    }

    override fun onArriveDestination(isEmulator: Boolean) {
        TODO("not implemented")
    }

    override fun onInitNaviFailure() {
        TODO("not implemented")
    }

    override fun onArrivedWayPoint(wayPoint: Int) {
        TODO("not implemented")
    }

    override fun onStrategyChanged(strategy: Int) {
        TODO("not implemented")
    }

    override fun onDayAndNightModeChanged(mode: Int) {
        TODO("not implemented")
    }

    override fun onReCalculateRoute(type: Int) {
        TODO("not implemented")
    }

    override fun onBroadcastModeChanged(mode: Int) {
        TODO("not implemented")
    }

    override fun onLocationChange(location: AMapNaviLocation?) {
        TODO("not implemented")
    }

    override fun getCustomNaviBottomView(): View {
        TODO("not implemented")
    }

    override fun getCustomNaviView(): View {
        TODO("not implemented")
    }

    override fun onCalculateRouteSuccess(routeIds: IntArray?) {
        TODO("not implemented")
    }

    override fun onCalculateRouteFailure(errorCode: Int) {
        TODO("not implemented")
    }

    override fun onMapTypeChanged(mapType: Int) {
        TODO("not implemented")
    }

    override fun onScaleAutoChanged(isAuto: Boolean) {
        TODO("not implemented")
    }

    override fun onNaviDirectionChanged(direction: Int) {
        TODO("not implemented")
    }

}
