/*
 * Loads a friend list from the server for one of three setting kinds (invite, sustain or hide),
 * shows it sorted in a list with sticky letter headers and a letter wheel, and posts the list back
 * when the user taps "完成". initDefaultData stores the kind from the intent, and getData maps it to
 * an updateType before getHttpData requests the list. A non-empty response goes to setThisData,
 * which copies the entries into namelist, sorts them, builds a new adapter and rebuilds the wheel
 * letters through selectData. Pull-to-refresh clears namelist and runs getData again, and isfirsts
 * keeps decorations and listeners from being added more than once.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter
import com.pelnemex.manage.org.base.refresh.view.CcClassicsHeader
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet

class SettingFriendSelectActivity : BaseActivity(), SettingFriendAdapter.ABC_Listener {
    /**
     * Holds the raw friendList from the latest response; setThisData reads it and copies it into
     * namelist.
     */
    private var _contactsBean: java.util.ArrayList<ContactsBean>? = java.util.ArrayList()
    var _adapter: SettingFriendAdapter? = null
    private var _type: String? = null
    /**
     * Set to "invite", "sustain" or "hide" by the three loaders just before getHttpData, which
     * sends it as a request parameter.
     */
    var updateType: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_friend_select)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友")
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            //完成
            val list = ArrayList<ContactsBean>()
            list.clear()
            // Before any data has loaded there is no adapter, so the screen closes without posting
            // anything.
            if (_adapter == null) {
                finish()
                return@OnClickListener
            }
            val size = _adapter?.namelist!!.size
            for (i in 0 until size) {
                val status = _adapter?.namelist!![i].status
                if (status != null && status == 1) {
                    list.add(_adapter?.namelist!![i])
                }
            }
            // Posts the adapter's whole list, whatever each entry's status, then closes without
            // waiting for the reply.
            upDateNotallowed()
            finish()
        })
        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // setThisData appends to namelist, so it must be emptied first or each refresh
                // would duplicate every friend.
                namelist.clear()
                getData()
            }

        })
    }

    override fun getData() {
        // Stops the refresh and load-more animations after a 300 ms delay, whether or not the
        // request succeeds.
        if (findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {//刷新
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore(300)
        }
        // Any value other than "1", "2" or "3", including null, loads nothing and leaves the list
        // empty.
        when (_type) {
            "1" -> {
                getInviteData()
            }
            "2" -> {
                getSustainData()
            }
            "3" -> {
                getHideData()
            }
            else -> {
            }
        }
    }

    /**
     * Stays true until the first setThisData run; it guards the decorations and listeners so
     * repeated refreshes do not stack them on the RecyclerView.
     */
    var isfirsts=true
    fun setThisData() {
        val size = _contactsBean!!.size
        for (i in 0 until size) {
            val bean = _contactsBean!![i]
            // Each entry is copied into a new ContactsBean instead of using the response object
            // directly.
            val personBean = ContactsBean(bean.userName, bean.userId, bean.headImgUrl, bean.gender, bean.userCode,
                    bean.status, bean.updateType, "")
            namelist.add(personBean)
        }

        // Sorts by ContactsBean's own natural ordering; selectData relies on this order to list
        // the letters in sequence.
        Collections.sort(namelist)
        val decoration = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        if (isfirsts) {
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))


        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (_adapter != null) {
                    // Any scroll, in either direction, sets the adapter's isfirst flag back to
                    // true.
                    _adapter!!.isfirst = true
                }
            }
        })
        }
        // A new adapter is created on every load, and it wraps namelist itself rather than a copy.
        _adapter = SettingFriendAdapter(this, namelist)
        _adapter?.setABC_Listener(this)
        val decoration1 = StickyHeaderDecoration(_adapter)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter = _adapter
        if (isfirsts){
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration1, 1)
            isfirsts=false
        }

        // This runs after the sort, so the wheel letters appear in list order.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            // Finds the first entry whose pinyin begins with the chosen letter, asks the adapter
            // for the first position of that section and scrolls that row to the top.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        val pinyin = namelist[i].pinyin!!

                        if (item.equals("" + pinyin[0].toString())) {
                            var integer: Int? = null
                            if (_adapter != null) {
                                integer = _adapter!!.getPositionForSection(namelist[i].pinyin!![0])
                            }
                            // A position of -1 means the adapter has no such section, so no scroll
                            // happens.
                            if (integer == null || integer != -1) {
                                layoutManager!!.scrollToPositionWithOffset(integer!!, 0)
                            }
                            return
                        }
                    }

                }
            }
        })


    }

    /**
     * The adapter reports a letter, and the wheel moves to it only if it is one of the current
     * letters; for example, with _new_items ["A","C","Z"], the name "C" selects index 1.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * The distinct first pinyin characters of namelist, in list order; rebuilt by selectData on
     * every load.
     */
    internal var _new_items: List<String>? = null

    /**
     * Collects the first character of each entry's pinyin, then removes duplicates with a
     * LinkedHashSet so that first-seen order is kept; for example, the pinyins "An", "Ai" and
     * "Chen" give ["A","A","C"] and then ["A","C"]. Each entry needs a non-null, non-empty pinyin.
     */
    fun selectData() {
        val list = ArrayList<String>()
        val size = namelist.size
        for (i in 0 until size) {
            val pinyin = namelist[i].pinyin!!
            list.add("" + pinyin[0].toString())
        }
        val set = LinkedHashSet(list)
        _new_items = ArrayList(set)
    }

    override fun initDefaultData(intent: Intent?) {
        // Expects "1", "2" or "3"; getData uses this value to choose the loader.
        _type = intent?.getStringExtra("activity_type")
    }

    /**
     * The list that is shown, sorted and shared with the adapter; only setThisData fills it and
     * only onRefresh clears it.
     */
    private val namelist = java.util.ArrayList<ContactsBean>()
    private val mynamelist = java.util.ArrayList<ContactsBean>()
    internal var items: MutableList<String> = Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    var layoutManager: LinearLayoutManager? = null
    /**
     * With a listener, pull-to-refresh is enabled and load-more is disabled, so onLoadmore is
     * never reached; with null, nothing is configured.
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        if (onRefreshListener != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)

            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }

    /**
     * Installs the header and footer with the scale spinner style, then applies the shared refresh
     * colours.
     */
    protected fun initRefreshHeadAndFooter() {
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)

        CommomUtil.getIns().setRefreshColor(baseContext, findViewById(R.id.refreshLayout))
    }

    private fun getInviteData() {
        updateType = "invite"
        getHttpData()
    }

    private fun getSustainData() {
        updateType = "sustain"
        getHttpData()
    }

    private fun getHideData() {
        updateType = "hide"
        getHttpData()
    }

    /**
     * Posts userId and updateType to the settings friend-list endpoint and parses the reply as
     * SettingFriendModel; updateType must already be set by one of the three loaders.
     */
    private fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/getfriendlist")
                .setParams("userId", userId, "updateType", updateType!!)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SettingFriendModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as SettingFriendModel
                        if (model != null) {
                            _contactsBean = model.friendList
                            // A non-empty list is rendered and the data panel is shown, while an
                            // empty or missing list shows the no-data panel; the previous adapter
                            // stays attached in that case.
                            if (CcStringUtil.checkListNotEmpty(_contactsBean)) {//刷新数据
                                setThisData()
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                        }
                    }

                    // Errors and empty replies are ignored, so the screen keeps whatever it showed
                    // before.
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                })
    }

    /**
     * Sends userId as "id" together with the adapter's list serialised by Gson, and shows a
     * success toast when a reply is handled.
     */
    internal fun upDateNotallowed() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/updatenotallowed")
                .setParams("id", userId, "showFriendList", Gson().toJson(_adapter?.getNamelist()))
                .setMode(HttpUtils.Mode.Flag)
                .setClass(ContactsBean::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("操作成功！")
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })

    }
}
