/*
 * Lets the user pick friends from a searchable, letter-grouped list and shares the current group's
 * card with them. Loading, pull-to-refresh and each edit of the search box all go through
 * getSearchList. Its result replaces _contactsBean, and setThisData then rebuilds namelist, the
 * adapter and the letter wheel, keeping earlier ticks. The adapter calls back into _SlectCallBack
 * to redraw the strip of chosen friends, and into _ABC_Callbacl to move the wheel. The share
 * button collects the ticked friendIds, posts them with groupId and closes the screen.
 */
package com.pelnemex.manage.org.group

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.azhon.appupdate.utils.DensityUtil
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
import com.pelnemex.manage.org.friend.adapter.FriendAdapter
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout

import kotlinx.android.synthetic.main.tm_create_group_friend_layout.*

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Implementing FriendAdapter.ABC_Listener lets the adapter built in setThisData call _ABC_Callbacl
 * and _SlectCallBack on this activity.
 */
class ShareGroupSelectActivity : BaseActivity(), FriendAdapter.ABC_Listener {
    //适配器
    var _adapter: FriendAdapter? = null
    /**
     * Holds the distinct first pinyin letters of namelist in list order, built by selectData. It
     * stays null until the first non-empty search result, and _ABC_Callbacl relies on it being
     * set.
     */
    internal var _new_items: List<String>? = null
    var bean: ContactsBean? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Filled from the "groupId" extra in initDefaultDatas and sent with every share request.
     */
    var groupId: String = ""

    /**
     * 数据
     */
    private val namelist = ArrayList<ContactsBean>()
    //滑动条
    internal var items = Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * The first call to setThisData adds the divider, the swipe touch listener, the scroll
     * listener and the sticky header decoration. Later calls skip them so that each new result
     * does not stack another copy.
     */
    var isfirsts = true
    //网络请求部分
    private var _contactsBean: ArrayList<ContactsBean>? = ArrayList()
    /**
     * Each search takes a new number, and a response whose number is no longer current is dropped.
     * For example, typing "a" then "ab" gives 1 and 2, so if the reply for 1 arrives last it is
     * ignored.
     */
    private var searchSeq = 0

    override fun setRootView() {
        setContentView(R.layout.tm_create_group_friend_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("团队成员")
        // Leaving through the title bar's back icon reports RESULT_CANCELED with an empty intent.
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            val intent = Intent()

            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        })
        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Clearing namelist first means setThisData finds no ticked entries, so a
                // pull-to-refresh drops every selection.
                namelist.clear()
                _adapter?.notifyDataSetChanged()
                // The spinner is closed after 300 ms, whether or not the request has finished.
                refreshlayout?.finishRefresh(300)
                getData()
            }
        })
        tm_create_addbutton.setOnClickListener {
            if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
                var getch: MutableList<ContactsBean> = ArrayList()
                getch.clear()
                for (i in _adapter!!.list.indices) {
                    //选中的好友
                    if (_adapter!!.list[i].status == 1) {
                        getch.add(_adapter!!.list[i])
                    }
                }
                // No selected friend, or more than 50, blocks sharing with a toast; nothing is
                // sent.
                if (getch.isEmpty()) {
                    showToast("至少选择一个好友")
                } else if (getch.size > 50) {
                    showToast("最多选择50个好友...")
                } else {
                    // Turns the selected beans into their friendIds. For example, three ticked
                    // friends give a list of three ids.
                    val iterator = ArrayList<String>()
                    iterator.clear()
                    for (j in getch.indices) {
                        iterator.add(getch[j].friendId)
                    }
                    shareTheGroupCard(iterator)
                    // The screen closes right after the request is posted, without waiting for its
                    // reply.
                    finish()
                }
            } else {
                showToast("至少选择一个好友")
            }
        }
        tm_create_group_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both branches search. Empty text fetches the whole friend list, the same as
                // getData.
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    getSearchList(s.toString())
                } else {
                    getSearchList("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    //获取搜索好友列表
    fun getSearchList(s: String) {
        val seq = ++searchSeq
        // Posts userId and the search text and expects a list of ContactsBean in msg.obj.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/searchFriend")
                .setParams("userId", userId, "searchCondition", s)
                .setMode(HttpUtils.Mode.List)
                .setClass(ContactsBean::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if (seq != searchSeq) return
                        _contactsBean = msg.obj as ArrayList<ContactsBean>

                        // A non-empty result rebuilds the list. An empty one only swaps to the
                        // no-data view and leaves namelist as it was.
                        if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                            setThisData()
                            tm_friend_data.visibility = View.VISIBLE
                            tm_friend_nodata.visibility = View.GONE
                        } else {
                            tm_friend_data.visibility = View.GONE
                            tm_friend_nodata.visibility = View.VISIBLE
                        }
                    }

                    // A failed request changes nothing on screen and does not check the sequence
                    // number.
                    override fun hasError() {

                    }

                    override fun hasNoData() {
                        if (seq != searchSeq) return
                        tm_friend_data.visibility = View.GONE
                        tm_friend_nodata.visibility = View.VISIBLE
                    }
                })
    }


    override fun initDefaultData(intent: Intent?) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        // Back cancels and finishes. Every key returns false, and the superclass handler is never
        // called.
        return false
    }

    override fun initDefaultDatas(intent: Intent) {
        super.initDefaultDatas(intent)
        // Read before the share button can be used, because shareTheGroupCard sends it.
        groupId = intent.getStringExtra("groupId")
    }

    override fun getData() {
        // The initial load is a search with an empty condition.
        getSearchList("")
    }

    /**
     * 填充列表数据
     */
    fun setThisData() {
        // Selections are captured before namelist is cleared. If B was ticked and the new result
        // holds B and C, B is rebuilt with status 1 and C with 0.
        val checkedIds = namelist.filter { it.status == 1 }.map { it.friendId }.toSet()
        namelist.clear()
        for (i in _contactsBean!!.indices) {
            val updateType = _contactsBean!![i].updateType
            // A friend selected in the previous list stays selected.
            bean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].friendId, _contactsBean!![i].headImgUrl, _contactsBean!![i].gender, _contactsBean!![i].userCode, if (checkedIds.contains(_contactsBean!![i].friendId)) 1 else 0, updateType)
            namelist.add(bean!!)
            // Sorting after each add leaves namelist in ContactsBean's natural order once the loop
            // ends.
            Collections.sort(namelist)
        }
        //设置分割线，间隔线之类的操作事件
        val dividerDecoration = DividerDecoration.Builder(this@ShareGroupSelectActivity)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        //设置显示列表线性布局
        layoutManager = LinearLayoutManager(this@ShareGroupSelectActivity)
        tm_friend_recyclerview.layoutManager = layoutManager
        tm_friend_recyclerview.setHasFixedSize(true)
        if (isfirsts) {
            tm_friend_recyclerview.addItemDecoration(dividerDecoration)//在recyclerView上添加分割线
            //侧滑删除
            tm_friend_recyclerview.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this@ShareGroupSelectActivity))
            tm_friend_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    _adapter?.isfirst = true
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }
            })
        }
        // A fresh adapter is built over namelist for every result, and this activity is attached
        // to it again as listener.
        _adapter = FriendAdapter(this, namelist)
        _adapter?.setABC_Listener(this)
        val decoration = StickyHeaderDecoration(_adapter as StickyHeaderAdapter<*>?)
        tm_friend_recyclerview.adapter = _adapter
        if (isfirsts) {
            tm_friend_recyclerview.addItemDecoration(decoration, 1)
            isfirsts = false
        }
        // Runs after sorting, so the wheel letters follow the order of the list.
        selectData()
        //字母索引滚轮
        tm_friend_wheelview.offset = 4
        tm_friend_wheelview.items = _new_items
        tm_friend_wheelview.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Finds the first entry whose pinyin starts with the chosen letter, then
                        // asks the adapter where that section begins. Any position other than -1
                        // is scrolled to the top. For example, choosing "C" scrolls to the header
                        // of the first C name.
                        if (item == "" + namelist[i].pinyin!![0]) {
                            val positionForSection: Int? = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (positionForSection != -1) {
                                layoutManager!!.scrollToPositionWithOffset(positionForSection!!, 0)
                            }
                            break


                        }
                    }

                }
            }
        })

    }

    //同步字母索引滚轮选中项
    override fun _ABC_Callbacl(name: String) {
        // Moves the wheel to the letter the adapter reports, but only if that letter is among
        // _new_items.
        if (_new_items!!.contains(name)) {
            tm_friend_wheelview.seletion = _new_items!!.indexOf(name)
        }
    }

    fun selectData() {
        // Sorted pinyins "Alex", "Anna" and "Bo" give A, A, B. The LinkedHashSet keeps first-seen
        // order, so _new_items becomes [A, B].
        val items = ArrayList<String>()
        for (i in namelist.indices) {
            items.add("" + namelist[i]!!.pinyin!![0])
        }
        //把集合（数组转换成集合）转换成不重复set集合
        val set = LinkedHashSet(items as List<String>)
        //把set集合转换成不重复list集合
        _new_items = ArrayList(set)
    }

    fun setListViewBoth(listener: OnRefreshLoadmoreListener?) {
        // Only pull-to-refresh is enabled and load-more stays off. A null listener leaves the
        // layout untouched.
        if (listener != null) {
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadmore(false)
            refreshLayout.setOnRefreshLoadmoreListener(listener)
        }
    }

    /**
     * 刷新header，footer的初始化
     */
    protected fun initRefreshHeadAndFooter() {
        // Header and footer both use the Scale spinner style before the shared refresh colour is
        // applied.
        val mRefreshHeader = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val mRefreshFooter = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        refreshLayout.setRefreshHeader(mRefreshHeader)
        refreshLayout.setRefreshFooter(mRefreshFooter)
        CommomUtil.getIns().setRefreshColor(baseContext, refreshLayout)
    }

    /**
     * Recounts ticked friends after each change in the adapter. Over 50 only shows a toast and
     * leaves the strip and button as they were.
     */
    override fun _SlectCallBack() {
        if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
            var getch: ArrayList<ContactsBean> = ArrayList()
            getch.clear()
            for (i in _adapter!!.list.indices) {
                //选中的好友
                if (_adapter!!.list[i].status == 1) {
                    getch.add(_adapter!!.list[i])
                }
            }
            if (getch.size > 50) {
                showToast("最多选择50个好友...")
            } else {
                commomUtil.setRecyclerView(tm_create_title_list, 2)
                var params = tm_create_title_list.layoutParams
                // The strip is 50 dp per chosen friend, up to 200 dp. For example, 3 friends give
                // 150 dp, 6 give 200 dp and 0 gives 0 dp.
                if (getch.size > 4) {
                    params.width = DensityUtil.dip2px(this, 200)
                } else {
                    params.width = DensityUtil.dip2px(this, getch.size * 50)
                }
                tm_create_title_list.layoutParams = params
                var createGroupFriendAdapter = CreateGroupFriendAdapter(this, getch)
                tm_create_title_list.adapter = createGroupFriendAdapter
                // Scrolls to the last chosen friend so the newest pick stays visible.
                tm_create_title_list.scrollToPosition(createGroupFriendAdapter.itemCount - 1)
                tm_create_addbutton.text = "立即分享（" + getch.size + "）"
            }
        }
    }


    fun shareTheGroupCard(targetId: ArrayList<String>?) {
        // Sends userId, groupId and the target id list in Flag mode. Passing false to
        // setIsShowHttpError leaves failure reporting to the "分享失败" toast in hasError.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/sendgroupcard")
                .setParams("userId", userId, "groupId", groupId, "targetId", targetId!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        showToast("分享失败")
                    }

                    override fun dealMessage(msg: Message) {
                        showToast("分享成功")
                    }

                    override fun hasNoData() {

                    }

                }.setIsShowHttpError(false))
    }

}
