/*
 * Hosts a three-page search screen, with store, product and activity pages in a ViewPager, a row
 * of three title tabs and a right-side drawer of filter options. Search and filter actions store
 * the user's input in public fields (_search_str, _filtrate) and then call getHttpData on the page
 * fragment for index 0 or 1; page 2 is not reloaded from here. Filter options are fetched once by
 * getSaixuanData, cached in _HotStoreActivitySaiXuanModel and bound into four grid lists whose
 * adapters call back with single-choice picks. _selectType records the current page and must stay
 * in step with the ViewPager; setBack styles the tabs from it.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.find

import android.content.Intent
import android.graphics.Typeface
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.amap.api.maps.model.LatLng
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment.FindMain_ActFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment.FindMain_ShopFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.fragment.FindMain_StoreFragment
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.FiltrateModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan1
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan2
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan3
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter.HotStoreAdapter_SaiXuan4

import io.paperdb.Paper

/**
 * 发现按钮
 * 主要包含三个模块：门店、商品和活动
 */
class FindMainActivity : BaseActivity(), View.OnClickListener, HotStoreAdapter_SaiXuan1.HotStoreAdapter_SaiXuan1Listener, HotStoreAdapter_SaiXuan2.HotStoreAdapter_SaiXuan2Listener, HotStoreAdapter_SaiXuan3.HotStoreAdapter_SaiXuan3Listener, HotStoreAdapter_SaiXuan4.HotStoreAdapter_SaiXuan4Listener {
    /**
     * Filter options from the server. Stays null until the first getSaixuanData response; after
     * that a non-null value acts as the cache, so later calls only reopen the drawer. The isSelect
     * flags on its items keep the user's picks between drawer openings.
     */
    var _HotStoreActivitySaiXuanModel : HotStoreActivitySaiXuanModel?= null
    /**
     * Collects the chosen filter values, created in initView. Each field is a string, and "" means
     * no filter, which is what clearAll and the empty-price branches write.
     */
    var _filtrate:FiltrateModel?=null
    /**
     * Kept so that onClick and clearAll can call getHttpData directly; these are the same
     * instances added to mFragments.
     */
    var _fragment1:FindMain_StoreFragment?= null
    var _fragment2: FindMain_ShopFragment?= null
    var _fragment3:FindMain_ActFragment?= null
    var _saixuan_adapter1:HotStoreAdapter_SaiXuan1? = null
    var _saixuan_adapter2: HotStoreAdapter_SaiXuan2? = null
    var _saixuan_adapter3: HotStoreAdapter_SaiXuan3? = null
    var _saixuan_adapter4: HotStoreAdapter_SaiXuan4? = null
    var _viewPagerAdapter:MyPagerAdapter?=null

    /**
     * Last saved start location from Paper storage; stays null if nothing was saved under that
     * key.
     */
    var startLatLng:LatLng?=null
    /**
     * Backing list for MyPagerAdapter. Its order sets the page index: 0 store, 1 shop, 2 activity,
     * which matches the _selectType values.
     */
    var mFragments = ArrayList<Fragment>()
    var price: String? ="0"
    var price2: String?="0"
    var _str: String? =""
    /**
     * Index of the visible page, 0 to 2. setBack styles any value other than 0 or 1 as the third
     * tab.
     */
    var _selectType :Int?=0
    /**
     * Search text. It starts from the intent extra and is replaced by the edit box's text when
     * search is tapped; it becomes null if that EditText is not found.
     */
    var _search_str:String?=""
    override fun setRootView() {
        setContentView(R.layout.tm_find_main_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The exist check keeps startLatLng null when no location was ever stored.
        if (Paper.book().exist("startLatLng"))
            startLatLng = Paper.book().read("startLatLng")
        // A missing intent or extra gives "", so the toString call in initView puts empty text in
        // the box rather than "null".
        _search_str = intent?.getStringExtra("_search_str") ?: ""
    }

    override fun initView() {
        findViewById<ImageView>(R.id.tm_hot_store_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_layout_search)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_hot_store_drawer_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_button1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_hot_store_button2)?.setOnClickListener(this)
        _filtrate = FiltrateModel()
        // Clearing first means the list holds exactly the three new fragments even if initView
        // runs again.
        mFragments.clear()
        _fragment1 = FindMain_StoreFragment()
        _fragment2 = FindMain_ShopFragment()
        _fragment3 = FindMain_ActFragment()
        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        mFragments.add(_fragment3!!)
        // A limit of 2 keeps up to two pages on each side of the current one, and with three pages
        // that is all of them, so switching tabs does not destroy the fragments that _fragment1..3
        // point to.
        findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.offscreenPageLimit = 2
        _viewPagerAdapter = MyPagerAdapter(manager)
        findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.adapter = _viewPagerAdapter
        findViewById<EditText>(R.id.tm_hot_store_layout_edit)?.setText(_search_str.toString())
        //滑动事件
        findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {


            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A swipe updates _selectType so that search and filter target the page now shown,
            // then restyles the tabs.
            override fun onPageSelected(position: Int) {
                _selectType = position
                setBack()
            }
        })

        // LOCKED_CLOSED stops the user from swiping the drawer open, but it can still be opened in
        // code, as setSaixuanViewData and getSaixuanData do.
        findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Start state is page 0, with the first tab highlighted to match.
        _selectType = 0
        setBack()
    }

    /**
     * Each branch finds its view again by id and compares it by reference with the clicked view.
     * Only the ids registered in initView reach here.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.tm_hot_store_layout_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tm_hot_store_layout_search)) {//搜索
            // The text is read at tap time. Only after it is stored is the visible page asked to
            // reload.
            _search_str = findViewById<EditText>(R.id.tm_hot_store_layout_edit)?.text?.toString()
            // Only the store and shop pages reload. On the activity page the text is stored and
            // nothing is refreshed.
            if (_selectType == 0) {
                _fragment1?.getHttpData()
            }else if (_selectType==1){
                _fragment2?.getHttpData()
            }
        }else if (v == findViewById<TextView>(R.id.tm_find_main_layout_title1)) {//点击门店
            _selectType = 0
            // setCurrentItem fires onPageSelected only when the page changes, so the explicit
            // assignment and setBack also cover a tap on the tab already shown.
            findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.setCurrentItem(0)
            setBack()
        } else if (v == findViewById<TextView>(R.id.tm_find_main_layout_title2)) {//点击商品
            _selectType = 1
            findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.setCurrentItem(1)
            setBack()
        } else if (v == findViewById<TextView>(R.id.tm_find_main_layout_title3)) {//点击活动
            _selectType = 2
            findViewById<ViewPager>(R.id.tm_find_main_layout_view_page)?.setCurrentItem(2)
            setBack()
        } else if (v == findViewById<ImageView>(R.id.tm_hot_store_drawer_layout_back)){//关闭
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.closeDrawer(GravityCompat.END)
        }else if (v == findViewById<TextView>(R.id.tm_hot_store_button1)){//筛选中 重置事件
            clearAll()
        }else if (v == findViewById<TextView>(R.id.tm_hot_store_button2)){//筛选中 确定
            // Confirm closes the drawer, copies both price boxes into _filtrate with "" for empty
            // input, then reloads the current page. Type, activity, time and distance picks were
            // already written by the adapter callbacks.
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.closeDrawer(GravityCompat.END)
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_hot_store_price1)?.text.toString())) {
                _filtrate?.minimumPrice = findViewById<EditText>(R.id.tm_hot_store_price1)?.text.toString()
            }else{
                _filtrate?.minimumPrice = ""
            }
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_hot_store_price2)?.toString())){
                _filtrate?.topPrice = findViewById<EditText>(R.id.tm_hot_store_price2)?.text.toString()
            }else {
                _filtrate?.topPrice = ""
            }
            // This uses the same page rule as search: page 2 does not reload.
            if (_selectType == 0) {
                _fragment1?.getHttpData()
            }else if (_selectType==1){
                _fragment2?.getHttpData()
            }
        }

    }

    /**
     * Highlights the tab for _selectType. The selected title gets 18sp bold and a white indicator
     * view; the other two get 17sp normal and the text_default114 color. Example: _selectType 1
     * makes title2 bold at 18sp with title2_view white, while titles 1 and 3 return to normal.
     */
    fun setBack() {
        if (_selectType == 0) {
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<View>(R.id.tm_find_main_layout_title1_view)?.setBackgroundResource(R.color.white)
            findViewById<View>(R.id.tm_find_main_layout_title2_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_find_main_layout_title3_view)?.setBackgroundResource(R.color.text_default114)
        }else if (_selectType==1){
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<View>(R.id.tm_find_main_layout_title1_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_find_main_layout_title2_view)?.setBackgroundResource(R.color.white)
            findViewById<View>(R.id.tm_find_main_layout_title3_view)?.setBackgroundResource(R.color.text_default114)
        }else{
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title1)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            findViewById<TextView>(R.id.tm_find_main_layout_title2)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            findViewById<TextView>(R.id.tm_find_main_layout_title3)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            findViewById<View>(R.id.tm_find_main_layout_title1_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_find_main_layout_title2_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_find_main_layout_title3_view)?.setBackgroundResource(R.color.white)
        }
    }


    /**
     * 设置筛选中的所有列表数据
     */
    fun setSaixuanViewData() {
        // Each of the four lists is a three-column grid bound to one list of the model, in order
        // type, activity, updateTime and distance. Every adapter reports taps back to this
        // activity.
        val layoutManager1 = GridLayoutManager(baseContext, 3)
        findViewById<RecyclerView>(R.id.tm_hot_store_list1).setLayoutManager(layoutManager1)
        val list1 = _HotStoreActivitySaiXuanModel?.type
        // The !! needs both the model and this list to be non-null, so this method must run only
        // after getSaixuanData has stored a response.
        _saixuan_adapter1 = HotStoreAdapter_SaiXuan1(baseContext, list1!!)
        _saixuan_adapter1?.setHotStoreAdapter_SaiXuan1Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list1)?.setAdapter(_saixuan_adapter1)
        val layoutManager2 = GridLayoutManager(baseContext, 3)
        findViewById<RecyclerView>(R.id.tm_hot_store_list2).setLayoutManager(layoutManager2)
        val list2 = _HotStoreActivitySaiXuanModel?.activity
        _saixuan_adapter2 = HotStoreAdapter_SaiXuan2(baseContext, list2!!)
        _saixuan_adapter2?.setHotStoreAdapter_SaiXuan2Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list2)?.setAdapter(_saixuan_adapter2)
        val layoutManager3 = GridLayoutManager(baseContext, 3)
        findViewById<RecyclerView>(R.id.tm_hot_store_list3).setLayoutManager(layoutManager3)
        val list3 = _HotStoreActivitySaiXuanModel?.updateTime
        _saixuan_adapter3 = HotStoreAdapter_SaiXuan3(baseContext, list3!!)
        _saixuan_adapter3?.setHotStoreAdapter_SaiXuan3Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list3)?.setAdapter(_saixuan_adapter3)
        val layoutManager4 = GridLayoutManager(baseContext, 3)
        findViewById<RecyclerView>(R.id.tm_hot_store_list4).setLayoutManager(layoutManager4)
        val list4 = _HotStoreActivitySaiXuanModel?.distance
        _saixuan_adapter4 = HotStoreAdapter_SaiXuan4(baseContext, list4!!)
        _saixuan_adapter4?.setHotStoreAdapter_SaiXuan4Listener(this)
        findViewById<RecyclerView>(R.id.tm_hot_store_list4)?.setAdapter(_saixuan_adapter4)
        // The drawer opens only after all four lists are bound, so the user first sees it filled.
        findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.openDrawer(GravityCompat.END)
    }

    /***
     * 筛选里四个模块逻辑
     */
    override fun _HotStoreAdapter_SaiXuan1Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode) {
        // Single choice by typeId: every item whose typeId equals the tapped one is marked
        // selected, and all others are cleared. Example: ids [1,2,3] with 2 tapped gives flags
        // false, true, false. The pick only updates _filtrate; the page reloads when confirm or
        // reset is pressed.
        for (i in 0 until _HotStoreActivitySaiXuanModel?.type?.size!!) {
            if (item.typeId == _HotStoreActivitySaiXuanModel?.type?.get(i)?.typeId) {
                _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = false
            }
        }
        _saixuan_adapter1?.notifyDataSetHasChanged()
        _filtrate?.type = item.typeReturnedContent
    }

    /**
     * Same single-choice rule, matched by activityName, so items sharing a name are all marked.
     */
    override fun _HotStoreAdapter_SaiXuan2Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode) {
        for (i in 0 until _HotStoreActivitySaiXuanModel?.activity?.size!!) {
            if ((item.activityName
                            == _HotStoreActivitySaiXuanModel?.activity?.get(i)?.activityName)) {
                _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = false
            }
        }
        _saixuan_adapter2?.notifyDataSetHasChanged()
        _filtrate?.activity = item.activityReturnedContent
    }

    /**
     * Same rule, matched by updateName, and the pick is stored in _filtrate.updateTime.
     */
    override fun _HotStoreAdapter_SaiXuan3Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode) {
        for (i in 0 until _HotStoreActivitySaiXuanModel?.updateTime?.size!!) {
            if (item.updateName == _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.updateName) {
                _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = false
            }
        }
        _saixuan_adapter3?.notifyDataSetHasChanged()
        _filtrate?.updateTime = item.updateReturnedContent
    }

    /**
     * Same rule, matched by distanceName, and the pick is stored in _filtrate.distance.
     */
    override fun _HotStoreAdapter_SaiXuan4Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode) {
        for (i in 0 until _HotStoreActivitySaiXuanModel?.distance?.size!!) {
            if (item.distanceName == _HotStoreActivitySaiXuanModel?.distance?.get(i)?.distanceName) {
                _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = true
            } else {
                _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = false
            }
        }
        _saixuan_adapter4?.notifyDataSetHasChanged()
        _filtrate?.distance = item.distanceReturnedContent
    }

    /**
     * Posts userId, asks for the reply parsed into HotStoreActivitySaiXuanModel and on success
     * caches it and builds the drawer lists, which also opens the drawer. hasNoData and hasError
     * do nothing, so after a failure the model stays null and the next call sends the request
     * again.
     */
    fun getSaixuanData() {
        if (_HotStoreActivitySaiXuanModel == null) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"discover/getFiltrate")
                    .setParams("userId", userId)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(HotStoreActivitySaiXuanModel::class.java)
                    .post(object : HttpHandler() {
                        override fun hasNoData() {

                        }

                        override fun hasError() {

                        }

                        override fun dealMessage(msg: Message) {
                            // The cast relies on msg.obj holding the object parsed with the class
                            // given to setClass.
                            _HotStoreActivitySaiXuanModel = msg.obj as HotStoreActivitySaiXuanModel
                            setSaixuanViewData()
                        }
                    })
        } else {
            // A cached model means the lists are already bound with their earlier picks, so the
            // drawer just reopens.
            findViewById<DrawerLayout>(R.id.tm_hot_store_drawer_layout)?.openDrawer(GravityCompat.END)
        }
    }

    /***
     * 重置全部数据
     */
    fun clearAll() {
        // The !! here needs the model to be loaded, so reset works only after getSaixuanData has
        // succeeded.
        for (i in 0 until _HotStoreActivitySaiXuanModel?.type?.size!!) {
            _HotStoreActivitySaiXuanModel?.type?.get(i)?.isSelect = false
        }
        _saixuan_adapter1?.notifyDataSetHasChanged()
        for (i in 0 until _HotStoreActivitySaiXuanModel?.activity?.size!!) {
            _HotStoreActivitySaiXuanModel?.activity?.get(i)?.isSelect = false
        }
        _saixuan_adapter2?.notifyDataSetHasChanged()
        for (i in 0 until _HotStoreActivitySaiXuanModel?.updateTime?.size!!) {
            _HotStoreActivitySaiXuanModel?.updateTime?.get(i)?.isSelect = false
        }
        _saixuan_adapter3?.notifyDataSetHasChanged()
        for (i in 0 until _HotStoreActivitySaiXuanModel?.distance?.size!!) {
            _HotStoreActivitySaiXuanModel?.distance?.get(i)?.isSelect = false
        }
        _saixuan_adapter4?.notifyDataSetHasChanged()


        // All six filter fields go back to "", the same no-filter value the confirm branch writes
        // for empty prices.
        _filtrate?.type = ""
        _filtrate?.activity = ""
        _filtrate?.updateTime = ""
        _filtrate?.distance = ""
        _filtrate?.topPrice = ""
        _filtrate?.minimumPrice = ""

        // Emptying the boxes stops the next confirm from reading the old prices again.
        findViewById<EditText>(R.id.tm_hot_store_price1)?.setText("")
        findViewById<EditText>(R.id.tm_hot_store_price2)?.setText("")
        // Unlike single picks, reset reloads the current page straight away, following the same
        // rule for pages 0 and 1.
        if (_selectType == 0) {
            _fragment1?.getHttpData()
        }else if (_selectType==1){
            _fragment2?.getHttpData()
        }
    }


    override fun getData() {

    }

    /**
     * An inner class, so it reads the activity's mFragments directly; items are served by list
     * position.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * No titles come from the adapter; the tabs are separate TextViews styled by setBack.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        /**
         * The ViewPager asks for positions from 0 up to getCount minus 1, so the index stays
         * within mFragments.
         */
        override fun getItem(position: Int): Fragment {
            if (mFragments.size == 0) {
                return null!!
            }
            return mFragments[position]
        }

        /**
         * The count follows mFragments, which holds 3 after initView.
         */
        override fun getCount(): Int {
            return mFragments.size
        }

    }
}
