/*
 * Reads the store from the intent and turns its coordinate strings into a LatLng. initView then
 * fills in the name, address and hours, and puts a marker on the map and centres it when a
 * position exists. The MapView gets onCreate in initView, and onResume, onPause and onDestroy are
 * forwarded from the activity. The button starts driving route planning from the position saved in
 * Paper to the store.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_shop_store_go_destination.*

/**
 * Function:到店导航. Shows the store handed in as "storeInfoModel" on the map; the button opens driving
 * directions from the position saved under "startLatLng" to the store.
 */
class ShopStoreGoDestinationActivity : BaseActivity() {

    var storeInfoModel: ShopStoreModel.StoreInfoModel? = null
    var storeLatLng: LatLng? = null

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_go_destination)
    }

    override fun initDefaultData(intent: Intent) {
        storeInfoModel = intent.getSerializableExtra("storeInfoModel") as ShopStoreModel.StoreInfoModel?
        if (CcStringUtil.checkNotEmpty(storeInfoModel?.latitude) && CcStringUtil.checkNotEmpty(storeInfoModel?.longitude)) {
            storeLatLng = LatLng(storeInfoModel!!.latitude!!.toDouble(), storeInfoModel!!.longitude!!.toDouble())
        }
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("到店导航")
        tm_go_destination_name.text = storeInfoModel?.storeName
        tm_go_destination_address.text = storeInfoModel?.storeAddress
        tm_go_destination_time.text = storeInfoModel?.businessHouse
        // Passing null gives the map no saved state to restore.
        tm_go_destination_map.onCreate(null)
        storeLatLng?.let {
            tm_go_destination_map.map.addMarker(MarkerOptions().position(it).title(storeInfoModel?.storeName).snippet(storeInfoModel?.storeAddress))
            // The camera uses zoom 16 with no tilt and no bearing.
            tm_go_destination_map.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(it, 16f, 0f, 0f)))
        }
        tm_go_destination_go.setOnClickListener {
            // Without coordinates there is no destination, so a toast is shown instead of the
            // route page.
            if (storeLatLng == null) {
                showToast("暂无商铺位置")
            } else {
                val start = Poi("我的位置", Paper.book().read<LatLng>("startLatLng"), "")
                val end = Poi(storeInfoModel?.storeName, storeLatLng, "")
                AmapNaviPage.getInstance().showRouteActivity(this, AmapNaviParams(start, null, end, AmapNaviType.DRIVER), null)
            }
        }
    }

    override fun getData() {
    }

    override fun onResume() {
        super.onResume()
        tm_go_destination_map.onResume()
    }

    override fun onPause() {
        super.onPause()
        tm_go_destination_map.onPause()
    }

    override fun onDestroy() {
        tm_go_destination_map.onDestroy()
        super.onDestroy()
    }
}
