/*
 * Shows one store's details inside NewStoreDetailActivity: the address, business-type and
 * top-goods lists built from the activity's _NewStoreDetailTopModel, a goods list loaded from the
 * server, and an AMap map that tracks the user's location. firstInitViews builds the static lists,
 * starts the first goods request, and sets up the map. Tapping a goods type or the "all" button
 * updates the isSelect_1 flags in the activity's model, stores the chosen id in _typeId, and
 * requests the goods again. Each response is applied only if its type id still matches _typeId, so
 * a slower earlier request cannot overwrite a newer one. The lifecycle overrides pass resume,
 * pause and destroy on to the MapView while aMap is set.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.fragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailFragment1Adapter
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailTopAdapter
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailType2Adapter
import com.pelnemex.manage.org.shopstore.store_new_detail.adapter.NewStoreDetailfragment1TypeAdapter
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailModel
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel
import java.util.ArrayList

/**
 *
 *      门店详情 fragment1
 *
 *
 */

class NewStoreDetailFragment1 : BaseFragment(R.layout.tm_new_find_new_fragment), View.OnClickListener, NewStoreDetailfragment1TypeAdapter.NewStoreDetailfragment1TypeAdapterListener{

    /**
     * Holds the goods from the latest accepted response; it is null after an empty result, which
     * makes setViewData show the no-data view.
     */
    var _NewStoreDetailModel : ArrayList<NewStoreDetailModel>? = null

    var _adapter: NewStoreDetailfragment1TypeAdapter? = null

    /**
     * The "all" button sets this back to "0", so "0" is the id sent when no single goods type is
     * chosen.
     */
    var _typeId : String?  = "0"

    override fun DetoryViewAndThing() {
        // Runs in onDestroy, after getView() is null, so the kept view is used.
        if (aMap != null) {
            view?.findViewById<MapView>(R.id.tm_new_store_detail_fragment1_map)?.onDestroy()
            // Clearing aMap makes onResume and onPause skip the map, and makes init() fetch a new
            // map from the MapView next time.
            aMap = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (aMap != null) {
            // The map is resumed before location is turned back on, which mirrors the order used
            // in onPause.
            getView()?.findViewById<MapView>(R.id.tm_new_store_detail_fragment1_map)?.onResume()
            aMap?.isMyLocationEnabled = true
        }
    }

    override fun onPause() {
        if (aMap != null) {
            aMap?.isMyLocationEnabled = false
            getView()?.findViewById<MapView>(R.id.tm_new_store_detail_fragment1_map)?.onPause()
        }
        super.onPause()
    }

    override fun firstInitViews(view: View) {
        // Only the "all" button is registered with this listener, so onClick checks for that view
        // alone.
        getView()!!.findViewById<TextView>(R.id.tm_new_store_detail_fragment1_button_all)?.setOnClickListener(this)
        initView()
    }

    fun initView(){

        // The lists and the first goods request depend on the activity's model, so they are
        // skipped when it is null. The !! calls below throw if businessScopeStore, storeGoodsType
        // or goodsInfo is null.
        if( (activity as NewStoreDetailActivity)._NewStoreDetailTopModel != null){

            //地址
            getView()!!.findViewById<TextView>(R.id.tm_new_store_detail_fragment1_place)?.setText( (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeAddress.toString())

            //门店经营类型
            commomUtil.setRecyclerView(getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list1), 2)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list1)?.setAdapter(NewStoreDetailType2Adapter(activity as NewStoreDetailActivity,  (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.businessScopeStore!!))

            //顶部商品类型
            commomUtil.setRecyclerView(getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list3), 2)
            // The adapter is kept in a field so both click handlers can refresh it after changing
            // the selection flags. Registering this fragment routes type taps to
            // _NewStoreDetailfragment1TypeAdapterCallbacl.
            _adapter = NewStoreDetailfragment1TypeAdapter(activity as NewStoreDetailActivity, (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType!!)
            _adapter?.setNewStoreDetailfragment1TypeAdapterListener(this)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list3)?.setAdapter(_adapter)


            //商品列表
            val _layoutManager1 = GridLayoutManager(activity, 3)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list2).setLayoutManager(_layoutManager1)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list2)?.setAdapter(NewStoreDetailTopAdapter(activity as NewStoreDetailActivity, (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.goodsInfo!!))

            getHttpData()
        }

        // The MapView gets onCreate before init() asks it for its map, and this happens even when
        // the model is null.
        getView()!!.findViewById<MapView>(R.id.tm_new_store_detail_fragment1_map).onCreate(savedInstanceState)
        init()

    }



    //地址相关
    private var aMap : AMap? = null
    /**
     * The map is fetched and its zoom buttons hidden only once, while aMap is null. setUpMap still
     * runs on every call.
     */
    private fun init() {
        if (aMap == null) {
            aMap = getView()!!.findViewById<MapView>(R.id.tm_new_store_detail_fragment1_map).getMap()
            aMap?.uiSettings?.setZoomControlsEnabled(false)
        }
        setUpMap()
    }

    //定位
    private fun setUpMap(){
        val myLocationStyle = MyLocationStyle()
        // Location updates are requested every 1000 ms.
        myLocationStyle.interval(1000)
        myLocationStyle.myLocationType(3)
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(283181055)
        myLocationStyle.showMyLocation(true)
        aMap?.setMyLocationStyle(myLocationStyle);
        aMap?.isMyLocationEnabled = true
        //定位结束
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {

        if (v == getView()!!.findViewById<TextView>(R.id.tm_new_store_detail_fragment1_button_all)){

            getView()!!.findViewById<TextView>(R.id.tm_new_store_detail_fragment1_button_all)?.setTextColor(resources.getColor(R.color.text_default114))

            // Clears the selection on every goods type. The !! on size throws if the activity
            // model or its type list is null.
            for (i in 0 until (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.size!!){
                 (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.get(i)?.isSelect_1 = false
            }
            _adapter?.notifyDataSetHasChanged()
            _typeId = "0"
            getHttpData()
        }
    }

    fun getHttpData(){
        // Stores the type id this request was sent for. For example, if the user taps type A and
        // then type B before A's reply arrives, requestTypeId is "A" while _typeId is "B", so A's
        // reply is dropped.
        val requestTypeId = _typeId
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryStoreGoodsInfo")
            .setParams("userId", userId, "storeId",( activity as NewStoreDetailActivity).storeId!!,"typeId",_typeId!!,"page","1")
            .setMode(HttpUtils.Mode.List)
            .setClass(NewStoreDetailModel::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // Also stops when the view is gone, because setViewData calls getView()!!.
                    if (requestTypeId != _typeId || getView() == null) return
                    // Casts msg.obj to a list of NewStoreDetailModel, matching the List mode and
                    // class set on the request.
                    _NewStoreDetailModel = msg.obj as ArrayList<NewStoreDetailModel>
                    setViewData()

                }

                // On error the previous goods list stays on screen, because setViewData is not
                // called.
                override fun hasError() {
                }

                // An empty result here clears the list and switches to the no-data view.
                override fun hasNoData() {
                    if (requestTypeId != _typeId || getView() == null) return
                    _NewStoreDetailModel = null
                    setViewData()
                }

            })
    }

    fun setViewData(){
        // When the list passes the check, the list container is shown. A null or failing list
        // shows the no-data layout instead.
        if(CcStringUtil.checkListNotEmpty(_NewStoreDetailModel)){
            getView()!!.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment1_list4_nodata)?.visibility = View.GONE
            getView()!!.findViewById<RelativeLayout>(R.id.tm_new_store_detail_fragment1_list4_all)?.visibility = View.VISIBLE

            // Each accepted response builds a new two-column staggered layout manager and a new
            // adapter, replacing the previous ones.
            val _layoutManager1 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list4).setLayoutManager(_layoutManager1)
            getView()!!.findViewById<RecyclerView>(R.id.tm_new_store_detail_fragment1_list4)?.setAdapter(NewStoreDetailFragment1Adapter(activity as NewStoreDetailActivity, _NewStoreDetailModel!!))
        }else{
            getView()!!.findViewById<LinearLayout>(R.id.tm_new_store_detail_fragment1_list4_nodata)?.visibility = View.VISIBLE
            getView()!!.findViewById<RelativeLayout>(R.id.tm_new_store_detail_fragment1_list4_all)?.visibility = View.GONE
        }
    }


    /**
     * 点击顶部
     */
    override fun _NewStoreDetailfragment1TypeAdapterCallbacl(item: NewStoreDetailTopModel.StoreGoodsTypemodel) {
        // Sets the "all" button to a different colour from the one onClick gives it, marking that
        // a single type is now selected.
        getView()!!.findViewById<TextView>(R.id.tm_new_store_detail_fragment1_button_all)?.setTextColor(resources.getColor(R.color.text_default34))

        for (i in 0 until (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.size!!){
            // Only types whose typeId equals the tapped item's id are selected. If the ids are
            // distinct, exactly one type ends up selected.
            if((activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.get(i)?.typeId == item.typeId){
                (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.get(i)?.isSelect_1 = true
            }else{
                (activity as NewStoreDetailActivity)._NewStoreDetailTopModel?.storeGoodsType?.get(i)?.isSelect_1 = false
            }
        }
        _adapter?.notifyDataSetHasChanged()
        // The new id is stored before the request, so getHttpData sends it and uses it to filter
        // replies.
        _typeId = item.typeId
        getHttpData()
    }

    /**
     * The visibility hooks do nothing. Loading happens once, in firstInitViews, and again only
     * after a type is tapped.
     */
    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }
}
