/*
 * Loads the user's friend list for one of three settings, chosen by the "activity_type" intent
 * extra, and shows it sorted in a RecyclerView with sticky letter headers and a letter wheel for
 * jumping. The stored type is mapped to an updateType in getData, which pull-to-refresh also
 * calls, and getHttpData posts it to the server. A non-empty response flows through _contactsBean
 * into setThisData, which rebuilds namelist and the adapter, and selectData, which derives the
 * wheel letters. The wheel and the adapter keep each other in step: a wheel pick scrolls the list,
 * and _ABC_Callbacl moves the wheel. The title's right button uploads the adapter's rows as JSON
 * and closes the screen.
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

class SettingFriendSelectDetailActivity : BaseActivity(), SettingFriendDetailAdapter.ABC_Listener {
    var _adapter: SettingFriendDetailAdapter? = null
    /**
     * Rows behind the adapter. setThisData only appends, so it has to be cleared before each
     * reload.
     */
    private val namelist = java.util.ArrayList<ContactsBean>()
    private val mynamelist = java.util.ArrayList<ContactsBean>()
    /**
     * Distinct first letters of the rows, in list order, built by selectData. It stays null until
     * the first non-empty load, so _ABC_Callbacl would throw if called earlier.
     */
    internal var _new_items: List<String>? = null
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    var layoutManager: LinearLayoutManager? = null
    /**
     * Only true until the first load finishes, so the dividers, swipe and scroll listeners and
     * sticky headers are added just once and do not stack on refresh.
     */
    var isfirsts = true
    /**
     * Sent with the list request, which dereferences it with !!, so a get*Data method must set it
     * first.
     */
    var updateType: String? = null
    /**
     * Raw list from the last response, replaced on each successful reply.
     */
    private var _contactsBean: java.util.ArrayList<ContactsBean>? = java.util.ArrayList()
    private var _type: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_friend_select)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友")
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            val list=java.util.ArrayList<ContactsBean>()
            list.clear()
            for (i in _adapter?.namelist.orEmpty().indices) {
                if(_adapter?.namelist!![i].status!=null) {
                    if (_adapter?.namelist!![i].status == 2) {
                        list.add(_adapter?.namelist!![i])
                    }
                }
            }
            // The upload runs only once an adapter exists, which means at least one non-empty load
            // has happened. finish() is called right after the request is started.
            if (_adapter != null) upDateNotallowed()
            finish()
        })
        initRefreshHeadAndFooter()
        //刷新
        setListViewBoth(object : OnRefreshLoadmoreListener {
            /**
             * 加载更多
             * @param refreshlayout
             */
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            /**
             * 刷新
             * @param refreshlayout
             */
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Cleared here because setThisData adds to whatever namelist already holds.
                namelist.clear()
                getData()

            }
        })
    }

    override fun getData() {
        // Both refresh animations are told to stop after 300 ms, whatever the request later
        // returns.
        if (findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore(300)
        }
        // A type other than "1", "2" or "3", including null, starts no request and leaves
        // updateType unset.
        when (_type) {
            //1:邀请截流
            "1" -> {
                getInviteData()
            }
            //2:消息截流
            "2" -> {
                getSustainData()
            }
            //3:隐藏名单
            "3" -> {
                getHideData()
            }
        }
    }

    fun setThisData() {
        //创建联系人
        for (i in _contactsBean!!.indices) {
            // Each server row is copied field by field into a new ContactsBean whose last argument
            // is an empty string.
            val contactsBean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].userId, _contactsBean!![i].headImgUrl, _contactsBean!![i].gender, _contactsBean!![i].userCode, _contactsBean!![i].status, _contactsBean!![i].updateType, "")
            namelist.add(contactsBean)
        }
        // Sorting uses ContactsBean's natural ordering, and selectData keeps this order, so the
        // wheel letters follow the list.
        java.util.Collections.sort(namelist)
        // A new adapter is built on every load, and the listener and the RecyclerView are pointed
        // at it below.
        _adapter = SettingFriendDetailAdapter(this,namelist)
        val decoration=DividerDecoration.Builder(this).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager=layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        if (isfirsts) {
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)

        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                _adapter?.isfirst=true
            }
        })
        }
        _adapter!!.setABC_Listener(this)
        // The sticky-header decoration reads its sections from the adapter. It is inserted at
        // index 1, after the divider, and only on the first load.
        val headersDecor = StickyHeaderDecoration(_adapter)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter=_adapter
        if (isfirsts) {
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts=false
        }
        selectData()
        // The wheel's offset is set to 4, then it gets the letters that selectData just computed.
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).offset = 4
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).items = _new_items
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // For example, picking "B" finds the first row whose pinyin starts with
                        // 'B', asks the adapter for that section's position, and scrolls so that
                        // row sits at the top.
                        if (item==namelist[i].pinyin!![0].toString() + "") {
                            val position=_adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (position == null || position != -1) {
                                layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                            }
                            break
                        }
                    }
                }
            }
        })
    }

    /**
     * The adapter reports a letter, and the wheel selects that letter's index. With _new_items =
     * [A, C, M], "C" selects 1, and a letter not in the list is ignored.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * Rows whose pinyin begins "A", "A", "C", "M", "M" give ["A", "C", "M"]. Every row needs a
     * non-empty pinyin, or the !! and [0] throw.
     */
    fun selectData() {
        val newItemHost = java.util.ArrayList<String>()
        for (i in namelist.indices) {
            newItemHost.add(namelist[i].pinyin!![0].toString() + "")
        }
        val set = java.util.LinkedHashSet(newItemHost)// 去重并保留原有顺序
        _new_items= java.util.ArrayList(set)// 转成ArrayList类型
    }

    override fun initDefaultData(intent: Intent?) {
        // The type is null when the extra is missing, and getData then loads nothing.
        _type=intent?.getStringExtra("activity_type")
    }

    /**
     * 设置刷新样式
     * @param onRefreshListener
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        // Only pull-to-refresh is turned on. Load-more stays off, so the empty onLoadmore is never
        // needed.
        if (onRefreshListener != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }

    protected fun initRefreshHeadAndFooter() {
        // The header and footer both use the Scale spinner style and are built from baseContext,
        // and CommomUtil then applies the refresh colours.
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }

    /********************************************************************
     * 加载数据
     *******************************************************************/
    /**
     * 邀请截流
     */
    private fun getInviteData() {
        updateType="invite"
        getHttpData()
    }

    /**
     * 消息截流
     */
    private fun getSustainData() {
        updateType="sustain"
        getHttpData()
    }

    /**
     * 隐藏名单
     */
    private fun getHideData() {
        updateType="hide"
        getHttpData()
    }

    private fun getHttpData() {
        // Posts userId and updateType to settings/getfriendlist and expects one object parsed into
        // SettingFriendModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/" + "getfriendlist")
                .setParams("userId", userId,
                        "updateType", updateType!!)
                .setMode(HttpUtils.Mode.Object).setClass(SettingFriendModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as SettingFriendModel
                        if (model != null) {
                            _contactsBean =model.friendList
                            // A non-empty friendList rebuilds the list and shows the data layout.
                            // An empty or null list shows the no-data layout and leaves the
                            // adapter untouched.
                            if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                                setThisData()
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility=View.VISIBLE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility=View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility=View.GONE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility=View.VISIBLE
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.tm_friend_data).visibility=View.GONE
                            findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility=View.VISIBLE
                        }
                    }

                    // Errors and no-data replies are ignored, so both layouts keep their current
                    // visibility.
                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }
    
    /**
     * 上传好友名单设置
     */
    fun upDateNotallowed() {
        // The whole adapter list, including each row's status, is serialized with Gson as
        // showFriendList under the key "id". Only a successful reply shows the toast.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/" + "updatenotallowed")
                .setParams("id", userId, "showFriendList",Gson().toJson(_adapter?.namelist))
                .setMode(HttpUtils.Mode.Flag).setClass(ContactsBean::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("操作成功！")
                    }
                    
                    override fun hasError() {}
                    override fun hasNoData() {}
                })
    }
}
