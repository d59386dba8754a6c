/*
 * Fragment that requests goods from the discover/findGoods endpoint and shows them in a two-column
 * staggered grid. The search text, filter and start location come from the host activity, which
 * the unchecked casts require to be FindMainActivity. The sort state lives in _orderingRule.
 * Tapping a header tab changes that rule and calls getHttpData again. The first tab opens a popup
 * of sort options, and its selection callback updates _list, the tab label and the rule before
 * refetching. A successful response shows the grid and hides the empty view, while no data or an
 * error does the reverse.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter.TuiJianFragmentAdapter1
import com.pelnemex.manage.org.main.fragment.newhome_fragment.find.FindMainActivity
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select.PopWindModel
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModel

class FindMain_ShopFragment:BaseFragment(R.layout.tm_find_main_shop_layout),PopWindSelectAdapter_Find2.PopWindSelectAdapter_Find2Listener,View.OnClickListener{

    /**
     * Replaced by each successful response; setViewData reads it with !!, so it must be set before
     * that call.
     */
    var _TuiJianFragmentModel_list: ArrayList<TuiJianFragmentModel>? = null

    /**
     * Both coordinates are sent as strings and become empty strings when the activity has no
     * startLatLng.
     */
    var _latitude:String? = ""
    var _longitude:String? = ""

    /**
     * Backs the sort popup; after a selection exactly one entry has isSelect true.
     */
    var _list: ArrayList<PopWindModel>? = ArrayList<PopWindModel>()
    /**
     * Sent as orderingRule. The default "0" matches the type of the preselected popup entry, and
     * the plain tabs set "4" or "5".
     */
    var _orderingRule:String? = "0"
    var _pop:PopwindSelect_Find2? = null
    /**
     * Sent as pageNumber, with pageSize fixed at 20.
     */
    var pageNum:Int = 1

    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    /**
     * Wires the four header controls to onClick, requests the first page, then builds the sort
     * popup.
     */
    override fun firstInitViews(view: View?) {
        val layout_select_0 = requireView()?.findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout)
        layout_select_0?.setOnClickListener(this)

        val layout_select_1 = requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)
        layout_select_1?.setOnClickListener(this)

        val layout_select_2 = requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)
        layout_select_2?.setOnClickListener(this)

        val layout_select_3 = requireView()?.findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout)
        layout_select_3?.setOnClickListener(this)

        getHttpData()
        setPopWind()
    }

    override fun DetoryViewAndThing()
    {

    }

    fun  getHttpData()
    {
        // A null start location yields empty strings, so the !! on _latitude and _longitude below
        // cannot throw.
        var _start_sure = (activity as FindMainActivity).startLatLng
        if(_start_sure!=null)
        {
            _latitude = (activity as FindMainActivity).startLatLng?.latitude?.toString()
            _longitude = (activity as FindMainActivity).startLatLng?.longitude?.toString()
        }
        else
        {
            _latitude = ""
            _longitude = ""
        }

        // The search string and the other values carry !!, so a null _search_str throws before any
        // request is sent. The activity's filter is sent as a Gson JSON string.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/findGoods")
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id,"search",(activity as FindMainActivity)._search_str!!,"longitude",_longitude!!
                ,"latitude",_latitude!!,"pageSize","20","pageNumber",pageNum,"orderingRule",_orderingRule!!,"filtrate",Gson().toJson((activity as FindMainActivity)._filtrate)
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(TuiJianFragmentModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // A reply can arrive after the view is gone, and requireView would then throw,
                    // so the handler returns early.
                    if (this@FindMain_ShopFragment.getView() == null) return

                    requireView()?.findViewById<LinearLayout>(R.id.tm_find_main_shop_layout_list_nodata)?.visibility = View.GONE
                    requireView()?.findViewById<RecyclerView>(R.id.tm_find_main_shop_layout_list)?.visibility = View.VISIBLE

                    // The List mode with TuiJianFragmentModel makes msg.obj a list of that model,
                    // which is cast here without a check.
                    _TuiJianFragmentModel_list = msg.obj as ArrayList<TuiJianFragmentModel>

                    setViewData()

                }

                override fun hasNoData() {
                    if (this@FindMain_ShopFragment.getView() == null) return
                    requireView()?.findViewById<LinearLayout>(R.id.tm_find_main_shop_layout_list_nodata)?.visibility = View.VISIBLE
                    requireView()?.findViewById<RecyclerView>(R.id.tm_find_main_shop_layout_list)?.visibility = View.GONE
                }

                override fun hasError() {
                    if (this@FindMain_ShopFragment.getView() == null) return
                    requireView()?.findViewById<LinearLayout>(R.id.tm_find_main_shop_layout_list_nodata)?.visibility = View.VISIBLE
                    requireView()?.findViewById<RecyclerView>(R.id.tm_find_main_shop_layout_list)?.visibility = View.GONE
                }
            })
    }

    fun setViewData()
    {
        // A new layout manager and adapter are set on every response, so each result replaces the
        // grid rather than appending to it.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView()?.findViewById<RecyclerView>(R.id.tm_find_main_shop_layout_list)!!.setLayoutManager(layoutManager)
        requireView()?.findViewById<RecyclerView>(R.id.tm_find_main_shop_layout_list)
            ?.setAdapter(
                TuiJianFragmentAdapter1(baseContext
                    , _TuiJianFragmentModel_list!!
                )
            )
    }

    fun setPopWind()
    {
        // Four options with types "0" to "3", the first preselected to match the default rule.
        // Each call appends four entries, which is why it runs once, from firstInitViews.
        _list?.add(PopWindModel(str = "综合",isSelect = true,type = "0"))
        _list?.add(PopWindModel(str = "关注降序",isSelect = false,type = "1"))
        _list?.add(PopWindModel(str = "距离降序",isSelect = false,type = "2"))
        _list?.add(PopWindModel(str = "距离升序",isSelect = false,type = "3"))


        var _sure = activity as FindMainActivity


        // The popup is built with the host activity as its context.
        _pop = PopwindSelect_Find2(_sure,_list!!)

    }
    /**
     * On API 24 and above, the popup is sized to the screen height minus the anchor's visible
     * bottom edge, filling the space below it. For example, a 1920 px screen and an anchor bottom
     * at 400 give a height of 1520. Older versions keep the popup's own height.
     */
    fun showAsDropDown(pw: PopupWindow, anchor: View, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= 24) {
            val visibleFrame = Rect()
            anchor.getGlobalVisibleRect(visibleFrame)
            val height = anchor.resources.displayMetrics.heightPixels - visibleFrame.bottom
            pw.setHeight(height)
            pw.showAsDropDown(anchor, xoff, yoff)
        } else {
            pw.showAsDropDown(anchor, xoff, yoff)
        }
    }

    /**
     * Selects only the entry whose type matches, refreshes and closes the popup, stores that type
     * as the rule, shows its label on the first tab and refetches.
     */
    override fun _PopWindSelectAdapter_Find2Callbacl(item: PopWindModel) {
        for (i in 0 until _list?.size!!)
        {
            if(_list?.get(i)?.type == item.type)
            {
                _list?.get(i)?.isSelect = true
            }
            else
            {
                _list?.get(i)?.isSelect = false
            }
        }

        _pop?.refreshData(_list!!)
        _pop?.dismiss()
        _orderingRule = item.type
        requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.text = item.str
        getHttpData()
    }
    /**
     * The clicked view is matched by looking each control up by id, and the branches are checked
     * in tab order.
     */
    override fun onClick(v: View?) {
        if(v== requireView()?.findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_0_layout))
        {
            // text_default114 marks the active tab and text_default94 the others. The fourth
            // control's color is never changed.
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default114))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
            // The popup anchors under the select_all row rather than under the tapped tab.
            showAsDropDown(_pop!!,requireView()?.findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_all)!!,0,0)

        }
        else if(v== requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1))
        {
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default114))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default94))
            // The plain tabs set fixed rules and refetch without touching the popup's selection
            // state.
            _orderingRule = "4"
            getHttpData()
        }
        else if(v== requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2))
        {
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_0)?.setTextColor(resources.getColor(R.color.text_default94))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_1)?.setTextColor(resources.getColor(R.color.text_default94))
            requireView()?.findViewById<TextView>(R.id.tm_activity_nearby_layout_select_2)?.setTextColor(resources.getColor(R.color.text_default114))
            _orderingRule = "5"
            getHttpData()
        }
        else if(v== requireView()?.findViewById<LinearLayout>(R.id.tm_activity_nearby_layout_select_3_layout))
        {

            (activity as FindMainActivity).getSaixuanData()

        }
    }
}
