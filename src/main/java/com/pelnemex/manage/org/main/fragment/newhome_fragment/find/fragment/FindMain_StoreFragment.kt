/*
 * Shows hot stores from the server inside FindMainActivity, under a bar of sort tabs and a filter
 * button. firstInitViews wires the four controls, builds the sort popup and sends the first
 * request. Each sort choice stores a code in _orderingRule and sends the request again. Every
 * request reads the search text, the filter object and the start location from the host activity,
 * so the fragment must be attached to a FindMainActivity. A successful reply replaces the list's
 * adapter, and an error or empty reply shows the no-data layout instead.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment

import android.graphics.Rect
import android.os.Build
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivityModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel

/**
 * The class is its own popup listener, so a pick in the sort popup comes back through
 * _PopWindSelectAdapter_FindCallbacl.
 */
class FindMain_StoreFragment() : BaseFragment(R.layout.tm_find_main_store_layout), PopWindSelectAdapter_Find.PopWindSelectAdapter_FindListener,View.OnClickListener{
    /**
     * Last successful result, replaced on each reply and read by setViewData.
     */
    var _HotStoreActivityModel_list: ArrayList<HotStoreActivityModel>?=null
    //适配器
    var _adapter: HotStoreAdapter?=null
    /**
     * Built once in setPopWinds from _list, which also records the selected option.
     */
    var _pop: PopwindSelect_Find?=null
    var _list: ArrayList<PopWindModel>? = ArrayList()
    /**
     * Sent as "orderingRule": "0" to "3" come from the popup entries, and "4" and "5" come from
     * the two tabs.
     */
    var _orderingRule: String? ="0"
    /**
     * Empty string when the activity has no start location, so the !! checks in the request hold.
     */
    var _latitude:String?=""
    var _longitude:String?=""

    /**
     * Views and the popup are set up before the request, so a reply finds the list views in place.
     */
    override fun firstInitViews(view: View) {
        initView()
        getHttpData()
    }

    override fun DetoryViewAndThing() {

    }

    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }


    /**
     * All four controls route clicks to onClick, which compares the clicked view against each one.
     */
    fun initView(){
        requireView().findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout)?.setOnClickListener(this)
        setPopWinds()
    }

    /**
     * Each call adds four more entries, so it runs only once, from initView. The first entry is
     * preselected and its "0" matches the starting _orderingRule.
     */
    fun setPopWinds(){
        _list?.add(PopWindModel("综合",true,"0"))
        _list?.add(PopWindModel("关注降序",false,"1"))
        _list?.add(PopWindModel("距离降序",false,"2"))
        _list?.add(PopWindModel("距离升序",false,"3"))
        _pop= PopwindSelect_Find(activity as FindMainActivity,_list!!)
    }
    fun showAsDropDown(pw: PopupWindow, anchor: View, xoff: Int, yoff: Int) { // N 及以上把弹窗高度限定为锚点下方的屏幕区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val visibleFrame = Rect()
            anchor.getGlobalVisibleRect(visibleFrame)
            // For example, with a screen 1920 px tall and an anchor bottom at 400, the popup gets
            // a height of 1520.
            val height: Int = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom
            pw.height = height
            pw.showAsDropDown(anchor, xoff, yoff)
        } else {
            pw.showAsDropDown(anchor, xoff, yoff)
        }
    }

    fun getHttpData(){
        // Location values are rebuilt on every request, so a location set later in the activity is
        // picked up.
        _latitude=if(((activity as FindMainActivity).startLatLng)==null)"" else ((activity as FindMainActivity).startLatLng)?.latitude?.toString()
        _longitude=if(((activity as FindMainActivity).startLatLng)==null) "" else ((activity as FindMainActivity).startLatLng)?.longitude?.toString()

        XLogUtil.E("com.pelnemex",
                Gson().toJson((activity as FindMainActivity)._filtrate).toString()+"111111111111111111111111111111111111111111111")
        // _search_str must be non-null, or the !! throws before the post. With List mode and the
        // class set, a successful reply arrives as a list of HotStoreActivityModel in msg.obj.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8090) + "discover/hotStoreInfo")
            .setParams("userId",getUserId(),"search",(activity as FindMainActivity)._search_str!!,"orderingRule",_orderingRule!!,"latitude",_latitude!!,"longitude",_longitude!!,"filtrate",Gson().toJson((activity as FindMainActivity)._filtrate))
            .setMode(HttpUtils.Mode.List)
            .setClass(HotStoreActivityModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {
                    // The reply can arrive after the view is destroyed; without this check
                    // requireView would throw.
                    if (getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_find_main_store_layout_nodata)?.visibility =View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.tm_find_main_store_layout_list)?.visibility =View.GONE
                }

                // An empty result is shown the same way as an error.
                override fun hasNoData() {
                    if (getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_find_main_store_layout_nodata)?.visibility =View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.tm_find_main_store_layout_list)?.visibility =View.GONE

                }

                override fun dealMessage(msg: Message) {
                    if (getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_find_main_store_layout_nodata)?.visibility =View.GONE
                    requireView().findViewById<RecyclerView>(R.id.tm_find_main_store_layout_list)?.visibility =View.VISIBLE
                    // The cast is unchecked and relies on the List mode set above.
                    _HotStoreActivityModel_list=msg.obj as ArrayList<HotStoreActivityModel>
                    setViewData()
                }
            })
    }
    /**
     * Each call builds a new adapter and sets up the RecyclerView again, so the list is replaced
     * rather than updated.
     */
    fun setViewData(){
        commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_find_main_store_layout_list), 1)
        _adapter= HotStoreAdapter(baseContext,_HotStoreActivityModel_list!!)
        requireView().findViewById<RecyclerView>(R.id.tm_find_main_store_layout_list)!!.adapter=_adapter

    }

    /**
     * The when branches compare v against views looked up again on each click.
     */
    override fun onClick(v: View?) {
        when(v){
            requireView().findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout)->{
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default114))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
                // The first tab only colours itself and opens the popup. No request is sent until
                // an option is picked.
                showAsDropDown( _pop!!, requireView().findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_all)!!, 0, 0)
            }
            requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)->{
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default114))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
                // Tab presses set fixed codes and send a new request at once.
                _orderingRule="4"
                getHttpData()
            }
            requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)->{
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
                requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default114))
                _orderingRule="5"
                getHttpData()
            }
            // Filtering is left to the activity, and this fragment sends no request here.
            requireView().findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout)->{
                (activity as FindMainActivity).getSaixuanData()
            }
        }
    }

    /**
     * Only entries whose type equals the pick are marked selected. For example, picking "2" sets
     * it and clears "0". The popup is then refreshed and closed, tab 0 takes the pick's label, and
     * the request is sent with the new code.
     */
    override fun _PopWindSelectAdapter_FindCallbacl(item: PopWindModel) {
        for (i in 0 until _list?.size!!){
            if(_list?.get(i)?.type==item.type) {
                _list?.get(i)?.isSelect=true
            }else{
                _list?.get(i)?.isSelect=false
            }
        }
        _pop?.refreshData(_list!!)
        _pop?.dismiss()
        _orderingRule=item.type
        requireView().findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.text=item.str
        getHttpData()
    }
}
