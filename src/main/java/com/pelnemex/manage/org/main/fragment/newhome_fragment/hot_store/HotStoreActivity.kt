/*
 * Shows a searchable, sortable list of hot stores fetched from the server, with a right-side
 * drawer for extra filters. Every query goes through getHttpData. It sends the current search
 * text, ordering rule, stored coordinates and a JSON-serialized FiltrateModel, then fills the list
 * or shows the empty view. The ordering rule comes from a popup list or from two fixed tabs. The
 * filter options are fetched on the first opening of the drawer and kept in
 * _HotStoreActivitySaiXuanModel. Four grid adapters report taps back through listener callbacks,
 * which keep one selection per group and copy the chosen value into _filtrate for the next query.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store

import android.os.Build
import android.os.Message
import android.graphics.Rect
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel.ChildMode
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan1
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan2
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan3
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan4
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindSelectAdapter
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopwindSelect
import com.pelnemex.manage.org.main.util.StatusBarUtils

import io.paperdb.Paper

/**
 * Acts as click listener for its own views and as the callback target of the popup adapter and all
 * four filter-group adapters, so all selection state lives in this activity's fields.
 */
class HotStoreActivity : BaseActivity(), View.OnClickListener, PopWindSelectAdapter.PopWindSelectAdapterListener,
    HotStoreAdapter_SaiXuan1.HotStoreAdapter_SaiXuan1Listener,
    HotStoreAdapter_SaiXuan2.HotStoreAdapter_SaiXuan2Listener,
    HotStoreAdapter_SaiXuan3.HotStoreAdapter_SaiXuan3Listener,
    HotStoreAdapter_SaiXuan4.HotStoreAdapter_SaiXuan4Listener {

    /**
     * Latest list returned by hotStoreInfo; it is replaced on each successful response and handed
     * to a new HotStoreAdapter.
     */
    var _HotStoreActivityModel_list: ArrayList<HotStoreActivityModel>? = null
    var _adapter: HotStoreAdapter? = null
    /**
     * Sorting popup, built once in setPopWind from _list.
     */
    var _pop: PopwindSelect? = null
    /**
     * Location read from Paper storage under the key startLatLng; it stays null if nothing was
     * stored, and then empty coordinates are sent.
     */
    var startLatLng: LatLng? = null
    /**
     * Ordering rule sent with every query. It starts at "0", the type of the first popup entry,
     * and is later set to a popup entry's type or to "4" or "5" by the two fixed tabs.
     */
    var _orderingRule: String? = "0"
    /**
     * Popup entries; _PopWindSelectAdapterCallbacl keeps their isSelect flags single-choice.
     */
    var _list: ArrayList<PopWindModel>? = ArrayList()
    /**
     * Filter options from getFiltrate. It is null until the first successful fetch, and onClick
     * checks this to decide whether to fetch or just open the drawer.
     */
    var _HotStoreActivitySaiXuanModel: HotStoreActivitySaiXuanModel? = null
    var _saixuan_adapter1: HotStoreAdapter_SaiXuan1? = null
    var _saixuan_adapter2: HotStoreAdapter_SaiXuan2? = null
    var _saixuan_adapter3: HotStoreAdapter_SaiXuan3? = null
    var _saixuan_adapter4: HotStoreAdapter_SaiXuan4? = null
    /**
     * Filter values gathered from the drawer and serialized whole into the filtrate parameter; it
     * is created in initView.
     */
    var _filtrate: FiltrateModel? = null
    /**
     * Search text sent with each query; it starts empty and only changes when the search button is
     * pressed.
     */
    var _search:String?=""
    /**
     * String forms of startLatLng's coordinates, recomputed at the start of every getHttpData.
     */
    var _latitude:String?=""
    var _longitude:String?=""

    override fun setRootView() {
        setContentView(R.layout.tm_hot_store_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Reads only when the key is present, so without a stored location startLatLng stays null.
        if (Paper.book().exist("startLatLng")) {
            startLatLng = Paper.book().read<LatLng>("startLatLng")
        }
    }

    override fun initView() {
        StatusBarUtils.with(this).setDrawerLayoutContentId(true, R.id.tm_hot_store_layout_all)
            .setColor(resources.getColor(R.color.white)).init()
        // _filtrate has to exist before the first query so getHttpData can fill its price fields
        // and serialize it.
        _filtrate=FiltrateModel()
        findViewById<ImageView>(R.id.tm_hot_store_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_layout_search)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_hot_store_drawer_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_button1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_button2)?.setOnClickListener(this)

        // Locking closed stops the user from swiping the filter drawer open; it is opened only
        // from code, once the filter options exist.
        findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Builds the sorting popup once so later taps only need to show it.
        setPopWind()
    }

    override fun getData() {
        // Only forwards to getHttpData, which is also called directly after every change of
        // search, sort or filter.
        getHttpData()
    }

    fun getHttpData() {
        // Coordinates are rebuilt on each call, so a missing location yields empty strings rather
        // than values left over from an earlier call.
        if (startLatLng != null) {
            _latitude=startLatLng?.latitude?.toString()
            _longitude=startLatLng?.longitude?.toString()
        }else{
            _latitude=""
            _longitude=""
        }
        // Price bounds are taken from the two drawer inputs on every request, so whatever is typed
        // there is sent even without pressing the confirm button; empty inputs give empty strings.
        _filtrate?.minimumPrice=findViewById<EditText>(R.id.tm_hot_store_price1)?.text?.toString()
        _filtrate?.topPrice=findViewById<EditText>(R.id.tm_hot_store_price2)?.text?.toString()

        // Parameters are name/value pairs, and filtrate is _filtrate as JSON, where Gson leaves
        // out null fields. List mode with HotStoreActivityModel means a successful response
        // arrives as an ArrayList in msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/hotStoreInfo")
            .setParams(
                "userId", userId,
                "search", _search!!,
                "orderingRule", _orderingRule!!,
                "latitude", _latitude!!,
                "longitude", _longitude!!,
                "filtrate", Gson().toJson(_filtrate)
            ).setMode(HttpUtils.Mode.List)
            .setClass(HotStoreActivityModel::class.java)
            .post(object : HttpHandler() {

                // Errors and empty results both swap the list for the empty view, so an earlier
                // list is hidden rather than left showing.
                override fun hasError() {
                    findViewById<LinearLayout>(R.id.tm_hot_store_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.tm_hot_store_layout_list)?.setVisibility(View.GONE)
                }

                override fun hasNoData() {
                    findViewById<LinearLayout>(R.id.tm_hot_store_layout_list_nodata)?.setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.tm_hot_store_layout_list)?.setVisibility(View.GONE)
                }

                // Success reverses that swap before rebuilding the list.
                override fun dealMessage(msg: Message) {
                    findViewById<LinearLayout>(R.id.tm_hot_store_layout_list_nodata)?.setVisibility(View.GONE)
                    findViewById<RecyclerView>(R.id.tm_hot_store_layout_list)?.setVisibility(View.VISIBLE)
                    _HotStoreActivityModel_list = msg.obj as ArrayList<HotStoreActivityModel>
                    setViewData()
                }
            })
    }

    /**
     * Each entry pairs a display label with the rule code later sent as orderingRule, "0" to "3"
     * in order; none starts selected.
     */
    fun setPopWind() {
        _list?.add(PopWindModel("综合", false, "0"))
        _list?.add(PopWindModel("关注降序", false, "1"))
        _list?.add(PopWindModel("距离降序", false, "2"))
        _list?.add(PopWindModel("距离升序", false, "3"))
        _pop = PopwindSelect(this, _list!!)
    }

    /**
     * On API 24 and above the popup height is set to the screen space below the anchor. For
     * example, a 1920-pixel screen with the anchor's visible bottom at 400 gives a height of 1520.
     * Older versions show the popup at its own height.
     */
    fun showAsDropDown(pw: PopupWindow, anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= 24) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
            pw.setHeight(h)
            pw.showAsDropDown(anchor, xoff, yoff)
        } else {
            pw.showAsDropDown(anchor, xoff, yoff)
        }
    }

    /**
     * A fresh adapter is built on every response instead of the old one being updated, so the list
     * shows only the latest query. _HotStoreActivityModel_list must already be set.
     */
    fun setViewData() {
        commomUtil.setRecyclerView(findViewById(R.id.tm_hot_store_layout_list), RecyclerView.VERTICAL)
        _adapter = HotStoreAdapter(this, _HotStoreActivityModel_list!!)
        findViewById<RecyclerView>(R.id.tm_hot_store_layout_list).adapter = _adapter
    }

    /**
     * Errors and empty responses do nothing, so _HotStoreActivitySaiXuanModel stays null and the
     * next tap on the filter tab tries the fetch again.
     */
    fun getSaixuanData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/getFiltrate")
            .setParams(
                "userId", userId
            ).setMode(HttpUtils.Mode.Object)
            .setClass(HotStoreActivitySaiXuanModel::class.java)
            .post(object : HttpHandler() {

                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    _HotStoreActivitySaiXuanModel = msg.obj as HotStoreActivitySaiXuanModel
                    setSaixuanViewData()
                }
            })
    }

    /**
     * Binds each of the four option groups (type, activity, updateTime, distance) to a
     * three-column grid whose adapter reports taps back to this activity, then opens the drawer.
     * Every group must be non-null in the response. Later taps on the filter tab reopen the drawer
     * without rebuilding these grids.
     */
    fun setSaixuanViewData() {

        val gridLayoutManager1 = GridLayoutManager(baseContext, 3)
        val recyclerView1 = findViewById<RecyclerView>(R.id.tm_hot_store_list1)
        recyclerView1.layoutManager = gridLayoutManager1
        _saixuan_adapter1 = HotStoreAdapter_SaiXuan1(baseContext,_HotStoreActivitySaiXuanModel?.type!!)
        _saixuan_adapter1?.setHotStoreAdapter_SaiXuan1Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list1)?.adapter = _saixuan_adapter1

        val gridLayoutManager2 = GridLayoutManager(baseContext, 3)
        val recyclerView2 = findViewById<RecyclerView>(R.id.tm_hot_store_list2)
        recyclerView2.layoutManager = gridLayoutManager2
        _saixuan_adapter2 = HotStoreAdapter_SaiXuan2(baseContext, _HotStoreActivitySaiXuanModel?.activity!!)
        _saixuan_adapter2?.setHotStoreAdapter_SaiXuan2Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list2)?.adapter = _saixuan_adapter2

        val gridLayoutManager3 = GridLayoutManager(baseContext, 3)
        val recyclerView3 = findViewById<RecyclerView>(R.id.tm_hot_store_list3)
        recyclerView3.layoutManager = gridLayoutManager3
        _saixuan_adapter3 = HotStoreAdapter_SaiXuan3(baseContext, _HotStoreActivitySaiXuanModel?.updateTime!!)
        _saixuan_adapter3?.setHotStoreAdapter_SaiXuan3Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list3)?.adapter = _saixuan_adapter3

        val gridLayoutManager4 = GridLayoutManager(baseContext, 3)
        val recyclerView4 = findViewById<RecyclerView>(R.id.tm_hot_store_list4)
        recyclerView4.layoutManager = gridLayoutManager4
        _saixuan_adapter4 = HotStoreAdapter_SaiXuan4(baseContext, _HotStoreActivitySaiXuanModel?.distance!!)
        _saixuan_adapter4?.setHotStoreAdapter_SaiXuan4Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list4)?.adapter = _saixuan_adapter4

        findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.openDrawer(GravityCompat.END)
    }

    /**
     * Marks as selected only the entries whose typeId equals the tapped one, redraws the group and
     * stores typeReturnedContent in _filtrate. Nothing is fetched until a query is sent. An empty
     * group gives the range 0..-1, so the loop does nothing.
     */
    override fun _HotStoreAdapter_SaiXuan1Callbacl(item: ChildMode) {
        for (i in 0..(_HotStoreActivitySaiXuanModel?.type?.size!! - 1)) {
            if (item.typeId == _HotStoreActivitySaiXuanModel?.type?.get(i)?.typeId) {

                _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = false
            }
        }

        _saixuan_adapter1?.notifyDataSetHasChanged()
        _filtrate?.type=item.typeReturnedContent
    }

    /**
     * Follows the same single-choice pattern as the type group, matching on activityName and
     * storing activityReturnedContent.
     */
    override fun _HotStoreAdapter_SaiXuan2Callbacl(item: ChildMode) {
        for (i in 0..(_HotStoreActivitySaiXuanModel?.activity?.size!! - 1)) {
            if (item.activityName == _HotStoreActivitySaiXuanModel?.activity?.get(i)?.activityName) {
                _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = false
            }
        }

        _saixuan_adapter2?.notifyDataSetHasChanged()
        _filtrate?.activity=item.activityReturnedContent
    }

    /**
     * Matches on updateName and stores updateReturnedContent.
     */
    override fun _HotStoreAdapter_SaiXuan3Callbacl(item: ChildMode) {
        for (i in 0..(_HotStoreActivitySaiXuanModel?.updateTime?.size!! - 1)) {
            if (item.updateName == _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.updateName) {
                _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = false

            }
        }

        _saixuan_adapter3?.notifyDataSetHasChanged()
        _filtrate?.updateTime=item.updateReturnedContent
    }

    /**
     * Matches on distanceName and stores distanceReturnedContent.
     */
    override fun _HotStoreAdapter_SaiXuan4Callbacl(item: ChildMode) {
        for (i in 0..(_HotStoreActivitySaiXuanModel?.distance?.size!! - 1)) {
            if (item.distanceName == _HotStoreActivitySaiXuanModel?.distance?.get(i)?.distanceName) {
                _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = false
            }
        }

        _saixuan_adapter4?.notifyDataSetHasChanged()
        _filtrate?.distance=item.distanceReturnedContent
    }

    /**
     * Clears every selection flag in all four groups, blanks every _filtrate field and both price
     * inputs, then queries again. Only the search text and the ordering rule stay in effect. The
     * filter options must already be loaded.
     */
    fun clearAll() {
        for (i in 0..(_HotStoreActivitySaiXuanModel?.type?.size!!-1)) {
            _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = false
        }
        _saixuan_adapter1?.notifyDataSetHasChanged()

        for (i in 0..(_HotStoreActivitySaiXuanModel?.activity?.size!!-1)) {
            _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = false
        }
        _saixuan_adapter2?.notifyDataSetHasChanged()

        for (i in 0..(_HotStoreActivitySaiXuanModel?.updateTime?.size!!-1)) {
            _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = false
        }
        _saixuan_adapter3?.notifyDataSetHasChanged()

        for (i in 0..(_HotStoreActivitySaiXuanModel?.distance?.size!!-1)) {
            _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = false
        }
        _saixuan_adapter4?.notifyDataSetHasChanged()
        _filtrate?.type=""
        _filtrate?.activity=""
        _filtrate?.updateTime=""
        _filtrate?.distance=""
        _filtrate?.topPrice=""
        _filtrate?.minimumPrice=""


        // Blanking the inputs matters because getHttpData reads the price bounds back from them.
        findViewById<EditText>(R.id.tm_hot_store_price1)?.setText("")
        findViewById<EditText>(R.id.tm_hot_store_price2)?.setText("")
        getHttpData()
    }

    /**
     * Works out which view was clicked by comparing it with each known view; only one branch runs
     * per click.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tm_hot_store_layout_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tm_hot_store_layout_search)) {
            _search=findViewById<EditText>(R.id.tm_hot_store_layout_edit)?.text?.toString()
            getHttpData()
        } else if (v == findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout)) {
            // The sorting tab gets text_default114 and the two fixed tabs get text_default94
            // before the popup drops below the whole tab row; the rule changes only when an entry
            // is picked.
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default114))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
            showAsDropDown(_pop!!, findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_all), 0, 0)
        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)) {
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default114))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
            // The fixed tabs set their own rule codes and query at once.
            _orderingRule = "4"
            getHttpData()
        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)) {
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default114))
            _orderingRule = "5"
            getHttpData()
        }else if (v == findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout)) {
           // The first tap fetches the options, and setSaixuanViewData opens the drawer when they
           // arrive; later taps reuse the loaded options.
           if(_HotStoreActivitySaiXuanModel==null){
               getSaixuanData()
           }else{
               findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.openDrawer(GravityCompat.END)
           }
        }else if (v == findViewById<ImageView>(R.id.tm_hot_store_drawer_layout_back)) {
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.closeDrawer(GravityCompat.END)
        }else if (v == findViewById<TextView>(R.id.tm_hot_store_button1)) {
           // The reset button clears everything, which also sends a new query, and then closes the
           // drawer.
           clearAll()
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.closeDrawer(GravityCompat.END)
        }else if (v == findViewById<TextView>(R.id.tm_hot_store_button2)) {
            // The confirm button closes the drawer and sends a query with the selections gathered
            // in _filtrate.
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.closeDrawer(GravityCompat.END)
            if(CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_hot_store_price1)?.toString())){
                _filtrate?.minimumPrice=findViewById<EditText>(R.id.tm_hot_store_price1)?.toString()
            }else{
                _filtrate?.minimumPrice=""
            }

            if(CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_hot_store_price2)?.toString())){
                _filtrate?.topPrice=findViewById<EditText>(R.id.tm_hot_store_price2)?.toString()
            }else{
                _filtrate?.topPrice=""
            }
             getHttpData()
        }
    }

    /**
     * Keeps the popup single-choice by type, refreshes and closes it, then uses the entry's type
     * as the ordering rule and its label as the sorting tab's text. For example, picking the entry
     * built with "3" sends orderingRule "3" on the next query.
     */
    override fun _PopWindSelectAdapterCallbacl(item: PopWindModel) {
        for (i in 0..(_list?.size!! - 1)) {
            if (_list?.get(i)?.type == item.type) {
                _list?.get(i)?.isSelect = true
            } else {
                _list?.get(i)?.isSelect = false
            }
        }
        _pop?.refreshData(_list!!)
        _pop?.dismiss()
        _orderingRule = item.type
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.text = item.str
        getHttpData()
    }

}
