/*
 * Hosts a two-page pager of nearby list fragments under a search box, a sort row and a filter
 * popup, and keeps the current query in four fields: search text str, sort id _type_zh and filter
 * ids _type_sx and _type_sx2. Each search edit, sort pick or filter apply calls refresh with all
 * four values on the fragment that pageType selects, so the other page keeps its older results
 * until it is refreshed while shown. The sort popup and the filter popup report back through the
 * listener interfaces this activity implements. Filter choices only update fields until the
 * reset/apply callback runs. Filter options are fetched from the server once and then reused from
 * _select_list.
 */
package com.pelnemex.manage.org.shopstore.nearby

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearByListFragmnetFirst
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearByListFragmnetSecond
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListAdapter
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListSelectAdapter1
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListSelectAdapter2
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListTextModel
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbySelectModel

class NearbyListActivity : BaseActivity(), View.OnClickListener, NearbyListAdapter.PopNearListDialogListener, NearbyListSelectAdapter1.PopNearListDialogListener2, NearbyListSelectAdapter2.PopNearListDialogListener3, PopSelectNearListPop.PopNearListDialogCZorQDListener {

    override fun setRootView() {
        setContentView(R.layout.tm_activity_nearby)
    }

    /**
     * Held so that search, sort and filter changes can be pushed to each page; set once in
     * initView and not replaced afterwards.
     */
    var _NearByListFragmnetFirst: NearByListFragmnetFirst? = null
    var _NearByListFragmnetScond: NearByListFragmnetSecond? = null
    override fun initView() {
        findViewById<ImageView>(R.id.activity_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_view1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_view2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_3).setOnClickListener(this)
        // Every edit, including clearing the box, refreshes the visible page at once, so typing
        // "abc" one letter at a time triggers three refresh calls.
        findViewById<EditText>(R.id.tm_logistics_list_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Input that CcStringUtil.checkNotEmpty rejects is stored as an empty string, so
                // refresh always receives a non-null query.
                str = if (CcStringUtil.checkNotEmpty(s.toString())) {
                    s.toString()
                } else {
                    ""
                }
                if (pageType == 1) {
                    _NearByListFragmnetFirst?.refresh(str, _type_zh, _type_sx, _type_sx2)
                } else {
                    _NearByListFragmnetScond?.refresh(str, _type_zh, _type_sx, _type_sx2)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {

            }
        })
        // Both fragments take this activity and are created before the adapter is set, so getItem
        // never sees an empty list here. After a turn or a restore the pager shows the fragments
        // the system made anew, so those are taken, that refresh reaches the pages shown.
        _NearByListFragmnetFirst = supportFragmentManager.fragments.filterIsInstance<NearByListFragmnetFirst>().firstOrNull() ?: NearByListFragmnetFirst(this)
        _NearByListFragmnetScond = supportFragmentManager.fragments.filterIsInstance<NearByListFragmnetSecond>().firstOrNull() ?: NearByListFragmnetSecond(this)

        // The order fixes the pager positions: index 0 is the first fragment and index 1 the
        // second, matching setCurrentItem(0)/(1) and pageType 1/2 in onClick.
        mFragments.add(_NearByListFragmnetFirst!!)
        mFragments.add(_NearByListFragmnetScond!!)


        // A limit of 2 keeps both pages in memory while the other one is shown, so neither
        // fragment is torn down by paging.
        findViewById<com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager>(R.id.tm_activity_nearby_view_pager).setOffscreenPageLimit(2)
        findViewById<com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager>(R.id.tm_activity_nearby_view_pager).setScanScroll(false)
        //添加适配器
        findViewById<com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager>(R.id.tm_activity_nearby_view_pager).setAdapter(MyPagerAdapter(supportFragmentManager))
    }

    override fun initDefaultData(intent: Intent?) {
        // A missing intent or extra leaves _cityCode null.
        _cityCode = intent?.getStringExtra("cityCode")
    }

    var _cityCode: String? = null

    var _PopNearListPop: PopNearListPop? = null
    var _PopSelectNearListPop: PopSelectNearListPop? = null
    /**
     * Each branch compares the clicked view with a fresh findViewById lookup and matches one of
     * the listeners registered in initView.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.activity_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_view1)) {
            // A tab switch updates the header style, pageType and the pager position together.
            // pageType decides which fragment later refresh calls go to; switching alone does not
            // refresh the newly shown page.
            setTitleTab(1)
            pageType = 1
            findViewById<com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager>(R.id.tm_activity_nearby_view_pager).setCurrentItem(0)
        } else if (v == findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_view2)) {
            setTitleTab(2)
            pageType = 2
            findViewById<com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager>(R.id.tm_activity_nearby_view_pager).setCurrentItem(1)
        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)) {
            // Clearing the sort here does not refresh the list. The refresh happens when an item
            // is picked in PopNearListPop, through _PopNearListDialogCallbacl, which overwrites
            // _type_zh.
            _type_zh = ""
            setPopWind()

            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).setTextColor(resources.getColor(R.color.text_default93))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1).setTextColor(resources.getColor(R.color.text_default92))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2).setTextColor(resources.getColor(R.color.text_default92))
        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)) {
            // This branch uses the fixed sort id "1". The first label text is restored because a
            // popup pick may have replaced it, and the three sort labels are recoloured so only
            // this one is highlighted.
            _type_zh = "1"
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).text = "综合排序"

            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).setTextColor(resources.getColor(R.color.text_default92))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1).setTextColor(resources.getColor(R.color.text_default93))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2).setTextColor(resources.getColor(R.color.text_default92))
            if (pageType == 1) {
                _NearByListFragmnetFirst?.refresh(str, _type_zh, _type_sx, _type_sx2)
            } else {
                _NearByListFragmnetScond?.refresh(str, _type_zh, _type_sx, _type_sx2)
            }

        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)) {
            // Same as the branch above, with sort id "2".
            _type_zh = "2"
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).text = "综合排序"

            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).setTextColor(resources.getColor(R.color.text_default92))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1).setTextColor(resources.getColor(R.color.text_default92))
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2).setTextColor(resources.getColor(R.color.text_default93))
            if (pageType == 1) {
                _NearByListFragmnetFirst?.refresh(str, _type_zh, _type_sx, _type_sx2)
            } else {
                _NearByListFragmnetScond?.refresh(str, _type_zh, _type_sx, _type_sx2)
            }

        } else if (v == findViewById<TextView>(R.id.tm_activity_nearby_layout_select_3)) {
            setSelectPopWind()
        }
    }

    /**
     * Filter options are cached after the first response that reaches dealMessage; isfirst decides
     * whether getSXData makes a network request.
     */
    var _select_list: NearbySelectModel? = null
    var isfirst = true

    fun setSelectPopWind() {
        getSXData()
    }

    /**
     * The first call posts userId to the screen-type endpoint and builds the filter popup from the
     * response. Later calls build a new popup from the cached model without a request. isfirst
     * becomes false only inside dealMessage, and hasNoData/hasError do nothing, so after a no-data
     * or error outcome the next tap requests again.
     */
    fun getSXData() {
        if (isfirst) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store" + "/getscreentype").setParams("userId", CommomUtil.getIns().userInfoForPaper.id).setMode(HttpUtils.Mode.Object).setClass(NearbySelectModel::class.java).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    isfirst = false
                    _select_list = msg.obj as NearbySelectModel
                    if (_select_list != null) {
                        _PopSelectNearListPop = PopSelectNearListPop(this@NearbyListActivity.baseContext, _select_list!!)
                        if (_PopSelectNearListPop != null) {
                            _PopSelectNearListPop!!.setPopNearListDialogCZorQDListener(this@NearbyListActivity.baseContext as NearbyListActivity)
                        }
                        if (_PopSelectNearListPop != null) {
                            _PopSelectNearListPop!!.show(findViewById(R.id.tm_activity_nearby_title_layout))
                        }
                    } else {
                        showToast("暂无数据...")
                    }

                }

                override fun hasNoData() {
                }

                override fun hasError() {
                }
            })

        } else {
            if (_select_list != null) {
                // A new popup instance replaces the previous reference each time the filter popup
                // is opened.
                _PopSelectNearListPop = PopSelectNearListPop(this@NearbyListActivity, _select_list!!)
                if (_PopSelectNearListPop != null) {
                    _PopSelectNearListPop!!.setPopNearListDialogCZorQDListener(this@NearbyListActivity.baseContext as NearbyListActivity)
                }
                if (_PopSelectNearListPop != null) {
                    _PopSelectNearListPop!!.show(findViewById(R.id.tm_activity_nearby_title_layout))
                }
            } else {
                showToast("暂无数据...")
            }
        }
    }

    fun setPopWind() {
        // A new sort popup is created on each tap; the chosen item comes back through
        // _PopNearListDialogCallbacl, which dismisses it.
        _PopNearListPop = PopNearListPop(this)
        if (_PopNearListPop != null) {
            _PopNearListPop!!.show(findViewById(R.id.tm_activity_nearby_title_layout))
        }

    }

    /**
     * 1 means the first page and 2 the second; any value other than 1 routes refreshes to the
     * second fragment.
     */
    var pageType = 1
    /**
     * num 1 highlights the first tab; any other num highlights the second.
     */
    fun setTitleTab(num: Int) {
        if (num == 1) {
            findViewById<TextView>(R.id.tm_activity_nearby_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default88))
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_select)

            findViewById<TextView>(R.id.tm_activity_nearby_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default89))
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_unselect)
        } else {
            findViewById<TextView>(R.id.tm_activity_nearby_layout_view1_text1).setTextColor(resources.getColor(R.color.text_default89))
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_view1_iamge1).setImageResource(R.mipmap.tm_activity_nearby_unselect)

            findViewById<TextView>(R.id.tm_activity_nearby_layout_view2_text2).setTextColor(resources.getColor(R.color.text_default88))
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_view2_iamge2).setImageResource(R.mipmap.tm_activity_nearby_select)
        }
    }

    /**
     * Backing list for MyPagerAdapter, filled in initView before the adapter is attached.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()

    /**
     * These are the refresh arguments in order: search text, sort id, first filter id, second
     * filter id. An empty string means no value.
     */
    var str = ""
    var _type_zh = ""
    /**
     * Sort item picked: dismiss the popup, take its sortTypeId (the !! throws if it is null), show
     * its sortType as the first label, and refresh the current page at once. The three labels are
     * not recoloured here.
     */
    override fun _PopNearListDialogCallbacl(item: NearbyListTextModel) {
        if (_PopNearListPop != null) {
            _PopNearListPop!!.dismiss()
        }
        _type_zh = item.sortTypeId!!
        findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0).text = "${item.sortType}"
        if (pageType == 1) {
            _NearByListFragmnetFirst?.refresh(str, _type_zh, _type_sx, _type_sx2)
        } else {
            _NearByListFragmnetScond?.refresh(str, _type_zh, _type_sx, _type_sx2)
        }


    }

    var _type_sx = ""

    /**
     * Filter picks only record the id; nothing refreshes until apply arrives in
     * _PopNearListDialogCZorQDCallbacl.
     */
    override fun _PopNearListDialogCallbacl2(item: NearbySelectModel._goodsTypeList) {
        _type_sx = item.screenTypeId!!
    }

    /**
     * An empty string here means no filter from the first group.
     */
    override fun _PopNearListDialogCallbacl2_null() {
        _type_sx = ""
    }

    var _type_sx2 = ""
    override fun _PopNearListDialogCallbacl3(item: NearbySelectModel._activeList) {
        _type_sx2 = item.screenTypeId!!
    }

    override fun _PopNearListDialogCallbacl3_null() {
        _type_sx2 = ""
    }

    /**
     * The filter label and icon are highlighted when either filter id is set. For example,
     * _type_sx = "" with _type_sx2 = "5" still counts as active.
     */
    fun setTitleView() {
        if (CcStringUtil.checkNotEmpty(_type_sx) || CcStringUtil.checkNotEmpty(_type_sx2)) {
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_select_3_image).setImageResource(R.mipmap.tm_activity_nearby_saixuan2)
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_3).setTextColor(resources.getColor(R.color.text_default93))
        } else {
            findViewById<ImageView>(R.id.tm_activity_nearby_layout_select_3_image).setImageResource(R.mipmap.tm_activity_nearby_saixuan)
            findViewById<TextView>(R.id.tm_activity_nearby_layout_select_3).setTextColor(resources.getColor(R.color.text_default94))
        }
    }

    // type 0 resets the filters, any other type applies them
    override fun _PopNearListDialogCZorQDCallbacl(type: Int) {
        // Reset clears both filter ids but leaves the popup open and does not refresh, so the list
        // keeps its old filters until apply is pressed.
        if (type == 0) {
            _type_sx = ""
            _type_sx2 = ""
        } else {
            if (_PopSelectNearListPop != null) {
                _PopSelectNearListPop!!.dismiss()
            }
            if (pageType == 1) {
                _NearByListFragmnetFirst?.refresh(str, _type_zh, _type_sx, _type_sx2)
            } else {
                _NearByListFragmnetScond?.refresh(str, _type_zh, _type_sx, _type_sx2)
            }
        }
        // Runs after both reset and apply, so the filter label always reflects the current ids.
        setTitleView()

    }

    /**
     * Serves the fixed fragment list by position; getCount is 2 once initView has run.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return (if (mFragments == null || mFragments.size == 0) null else mFragments[position])!!
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    override fun getData() {

    }
}
