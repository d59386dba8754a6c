/*
 * Binds each nearby-shop record into a list row showing its picture, name, distance, weekly sales
 * with unit and a business-status label, plus a nested goods list when the shop has goods. Tapping
 * a row reads the start coordinate saved with Paper under "startLatLng", converts the shop record
 * through TimeDateUtil to get its coordinates, and opens the AMap route page for driving from
 * there to the shop. The adapter passes itself as that page's navigation callback, and every
 * callback override here is empty or returns null.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.TimeDateUtil
import io.paperdb.Paper

/**
 * Implements INaviInfoCallback only so that the row click can hand this adapter to
 * showRouteActivity as the listener.
 */
class NearbyListSecondAdapter(context: Context, items: MutableList<NearbyListSecondModel._nearByShop>) : SuperAdapter<NearbyListSecondModel._nearByShop>(context, items, R.layout.tm_item_nearbylist_second_layout),INaviInfoCallback{


    /**
     * 自动缩放地图状态变化时回调此方法
     */
    override fun onScaleAutoChanged(isAuto: Boolean) {

    }


    override fun onDayAndNightModeChanged(mode: Int) {

    }

    override fun onNaviDirectionChanged(direction: Int) {

    }


    /**
     * 导航播报模式回调此方法
     */
    override fun onBroadcastModeChanged(mode: Int) {

    }

    override fun onGetNavigationText(text: String?) {

    }

    override fun onCalculateRouteSuccess(routeIds: IntArray?) {

    }


    /**
     * 初始化失败时回调
     */
    override fun onInitNaviFailure() {

    }

    /**
     * 导航策略的变更回调
     */
    override fun onStrategyChanged(strategy: Int) {

    }


    override fun onReCalculateRoute(type: Int) {

    }

    /**
     * 设置自定义NaviView,用于替换高德默认自带的导航界面。
     */
    override fun getCustomNaviView(): View? {
        // Returning null supplies no replacement view.
        return null
    }

    override fun onCalculateRouteFailure(errorCode: Int) {

    }


    /**
     * 自定义界面中间空余View布局。
     *
     * @return 自定义界面中间空余View
     */
    override fun getCustomMiddleView(): View? {
        return null
    }

    /**
     * 地图状态发生变化回调
     */
    override fun onMapTypeChanged(mapType: Int) {

    }

    override fun onLocationChange(location: AMapNaviLocation?) {

    }



    /**
     * 自定义底部区域View
     * @return 自定义底部区域View
     */
    override fun getCustomNaviBottomView(): View? {
        return null
    }

    override fun onArrivedWayPoint(wayPoint: Int) {

    }

    override fun onArriveDestination(isEmulator: Boolean) {

    }

    override fun onStartNavi(naviType: Int) {

    }

    override fun onStopSpeaking() {

    }

    override fun onExitPage(exitType: Int) {

    }


    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NearbyListSecondModel._nearByShop
    ) {
        helper?.setImageByUrl(R.id.tm_item_nearbglist_second_layout_image,item.storePicture)
        helper?.setText(R.id.tm_item_nearbglist_second_layout_name,item.storeName)
        // Plain string concatenation, so a distance of "350" shows as 距离350米, and a null distance
        // shows the text "null".
        helper?.setText(R.id.tm_item_nearbglist_second_layout_text,"距离"+item.distance+"米")
        // Sales and unit are joined with no separator, for example "12" and "kg" give 周销量12kg.
        helper?.setText(R.id.tm_item_nearbglist_second_layout_text2,"周销量" + item.weekSalesVolume +item.goodsUnit)
        // The literal is on the left so a null status reaches the final branch instead of failing;
        // any value other than "1" or "2", null included, shows the renovation label.
        if ("1" == item.status){
            helper?.setText(R.id.tm_item_nearbglist_second_layout_act,"正在营业")
        }else if ("2" == item.status){
            helper?.setText(R.id.tm_item_nearbglist_second_layout_act,"商家休息")
        }else {
            helper?.setText(R.id.tm_item_nearbglist_second_layout_act,"商家装修")
        }

        if (CcStringUtil.checkListNotEmpty(item.goodsList)){
            helper?.setViewVisible(R.id.tm_item_nearbglist_second_layout_itemlist,View.VISIBLE)
            // A new nested adapter is built on every bind, so a recycled row never keeps the
            // previous shop's goods.
            val adapter = NearByItemListAdapter(context,item.goodsList!!)
            val rv = helper?.itemView?.findViewById<RecyclerView>(R.id.tm_item_nearbglist_second_layout_itemlist)
            // Sets up the nested list through the shared utility before its adapter is attached.
            CommomUtil.getIns().setRecyclerView(rv,2)
            rv?.adapter = adapter
        }else {
            // Rows without goods collapse the nested list so it takes no space.
            helper?.setViewVisible(R.id.tm_item_nearbglist_second_layout_itemlist,View.GONE)
        }

        // 点击条目：从当前位置导航到商铺
        helper?.itemView?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The non-null assertion requires a LatLng to have been stored under this key
                // before any row is tapped; otherwise the click throws.
                val lng = Paper.book().read<LatLng>("startLatLng")!!
                val model = TimeDateUtil.nearByShopChangeToStoreInfoModel(item)
                val endPoint = Poi("商铺位置",LatLng(model.latitude!!.toDouble(),model.longitude!!.toDouble()),"")
                val startPoint = Poi("我的位置", LatLng(lng.latitude,lng.longitude), "")
                // No waypoints are passed, and the route is planned for driving.
                val params = AmapNaviParams(startPoint,null,endPoint,AmapNaviType.DRIVER)
                AmapNaviPage.getInstance().showRouteActivity(
                    context,
                    params,
                    this@NearbyListSecondAdapter
                )
            }

        })

    }

}

// 附近的商家列表
