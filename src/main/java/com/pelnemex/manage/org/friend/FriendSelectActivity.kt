/*
 * Shows the user's friends as a letter-indexed list, lets them tick friends and returns the ticked
 * ones to the caller. initDefaultData reads the friends already chosen from the "result" extra.
 * getData posts one request, and its handler stores the reply in _contactsBean. setThisData then
 * copies each friend into namelist with status 1 (already chosen) or 0, sorts the list, binds the
 * adapter and builds the letter wheel. The wheel and the adapter drive each other: choosing a
 * wheel letter scrolls the list, and the adapter's letter callback moves the wheel.
 */
package com.pelnemex.manage.org.friend

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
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
import com.pelnemex.manage.org.friend.adapter.FriendAdapter
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.main.model.FriendListModel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Acts as the adapter's ABC_Listener, so the adapter can report the letter of the section being
 * shown.
 */
class FriendSelectActivity : BaseActivity(), FriendAdapter.ABC_Listener {
    var _adapter: FriendAdapter? = null
    var bean: ContactsBean? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Friends chosen before this screen opened, compared to server friends by friendId only.
     */
    private var _result: ArrayList<ContactsBean> = ArrayList()
    private var _contactsBean: ArrayList<ContactsBean>? = ArrayList()
    /**
     * The one list the adapter shows. Refresh clears it before setThisData appends, so rows are
     * not doubled.
     */
    private val namelist = ArrayList<ContactsBean>()
    internal var items: List<String?> = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Distinct first pinyin letters, in namelist order. Wheel index i is the i-th letter here, so
     * _ABC_Callbacl can map a letter to an index.
     */
    internal var _new_items: List<String?>? = null
    /**
     * setThisData runs on every refresh. This flag makes it add the decorations and listeners only
     * once, so they do not pile up on the RecyclerView.
     */
    var isfirsts = true

    override fun setRootView() {
        setContentView(R.layout.tm_friend_select)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友")
        titleLayout.initRightButton1("完成", 0) {
            // The toast runs only when the adapter list is null or empty. A non-empty list with
            // nothing ticked still returns an empty result.
            if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
                val result = ArrayList<ContactsBean?>()
                result.clear()
                for (i in 0..(_adapter?.list?.size!!) - 1) {
                    // Status 1 marks a ticked row. Null and every other value count as not ticked.
                    if (_adapter?.list!![i].status != null && _adapter?.list!![i].status!! == 1) {
                        result.add(_adapter?.list!![i])
                    }
                }
                // With 51 ticked, the toast shows and the screen stays open. With 50 or fewer, the
                // list is returned.
                if (result.size > 50) {
                    showToast("最多选择50个好友")
                } else {
                    val intent = Intent()
                    // Uses the same key that initDefaultData reads, so the caller can pass this
                    // list back in as the next preselection.
                    intent.putExtra("result", result)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                showToast("至少选择一个好友")
            }
        }
        titleLayout.initLeftImageView(R.mipmap.app_back) {
            val intent = Intent()
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {}
            // Rows are cleared and the adapter notified before fetching, so old rows are not shown
            // while the request runs.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                namelist.clear()
                _adapter?.notifyDataSetChanged()
                getData()
            }
        })
    }

    /**
     * Back returns RESULT_CANCELED like the back icon. Every key, back included, returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        return false
    }

    override fun getData() {
        // Stops both refresh spinners after 300 ms, whatever the request does.
        if (findViewById<View>(R.id.refreshLayout) != null) {
            (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh(300)
            (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).finishLoadmore(300)
        }
        // Asks for one page of up to 999 friends, so no further pages are loaded.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryFriendList").
                setParams("userId", userId,"pageNumber",1,"pageSize",999).
                setMode(HttpUtils.Mode.Object).
                setClass(FriendListModel::class.java).
                post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                val model = msg.obj as FriendListModel
                // Replaces the earlier list with the server's list. The backer is appended at the
                // end and moves to its place when setThisData sorts.
                _contactsBean = model.friends
                val backer = model.backer
                if (backer != null) {
                    _contactsBean!!.add(backer)
                }
                if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                    setThisData()
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                }
            }

            // With no data or an error, the views and namelist stay as they were.
            override fun hasNoData() {}
            override fun hasError() {}
        })
    }

    fun setThisData() {
        // For each server friend, the inner loop writes status 0 on each mismatch and stops at the
        // first friendId match with status 1. For example, with _result ids [5, 7], friend 7 gets
        // 0 and then 1.
        for (i in 0.._contactsBean!!.size - 1) {
            // friends already passed in as selected get status 1, all others 0
            if(CcStringUtil.checkListNotEmpty(_result)){
                for(bean in _result){
                    if(_contactsBean!!.get(i).friendId == bean.friendId){
                        this.bean = ContactsBean(_contactsBean!!.get(i).userName,_contactsBean!!.get(i).friendId,_contactsBean!!.get(i).headImgUrl,_contactsBean!!.get(i).gender,_contactsBean!!.get(i).userCode,1,_contactsBean!!.get(i).updateType)
                        break
                    }else{
                        this.bean = ContactsBean(_contactsBean!!.get(i).userName,_contactsBean!!.get(i).friendId,_contactsBean!!.get(i).headImgUrl,_contactsBean!!.get(i).gender,_contactsBean!!.get(i).userCode,0,_contactsBean!!.get(i).updateType)
                    }
                }
            }else{
                bean = ContactsBean(_contactsBean!!.get(i).userName,_contactsBean!!.get(i).friendId,_contactsBean!!.get(i).headImgUrl,_contactsBean!!.get(i).gender,_contactsBean!!.get(i).userCode,0,_contactsBean!!.get(i).updateType)
            }
            namelist.add(bean!!)
            // Sorting after each add leaves namelist in ContactsBean's natural order, which the
            // letter lookups below depend on.
            Collections.sort(namelist)
        }
        val decoration = DividerDecoration.Builder(this).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        if (isfirsts) {
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (_adapter != null) {
                        _adapter!!.isfirst = true
                    }
                }
            })
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
        // A new adapter is made on each call, but it wraps the same namelist object.
        _adapter = FriendAdapter(this, namelist)
        if (_adapter != null) {
            _adapter!!.setABC_Listener(this)
        }
        val decoration2 = StickyHeaderDecoration(_adapter)
        val stickyProgress = findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
        stickyProgress.adapter = _adapter
        if (isfirsts) {
            // Inserted at index 1, after the divider decoration, and only on the first call.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration2, 1)
            isfirsts = false
        }
        // Must run after namelist is filled and sorted, and before setItems reads _new_items.
        selectData()
        val wheelView = findViewById<MyWheelView>(R.id.tm_friend_wheelview)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        wheelView.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            // Finds the first row whose pinyin starts with the chosen letter and asks the adapter
            // for that section's position. It scrolls only when the position is not -1, and
            // returns after the first match.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        if (item == "" + namelist[i].pinyin!![0]) {
                            var position: Int? = null
                            if (_adapter != null) {
                                position = _adapter!!.getPositionForSection(namelist.get(i).pinyin!![0])
                            }
                            if (position != null && position == -1) {
                            } else {
                                // An offset of 0 puts the section's first row at the top of the
                                // list.
                                layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                            }
                            return
                        }
                    }
                }
            }
        })
    }

    /**
     * Moves the wheel only when the letter is among the current list's letters. Other letters are
     * ignored.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            val wheelView = findViewById<MyWheelView>(R.id.tm_friend_wheelview)
            wheelView.setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * Takes the first char of each pinyin, which must be non-null and non-empty. The LinkedHashSet
     * drops repeats but keeps first-seen order. For example, pinyin Li, Liu, Wang give [L, W].
     */
    fun selectData() {
        val list = ArrayList<String>()
        for (i in namelist.indices) {
            list.add("" + namelist[i].pinyin!![0])
        }
        val set = LinkedHashSet(list)
        _new_items = ArrayList(set)
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is to a non-null list, so callers must send a "result" extra. It may be an
        // empty list.
        _result = intent?.getSerializableExtra("result") as ArrayList<ContactsBean>
    }

    /**
     * Not used by this screen.
     */
    override fun _SlectCallBack() {

    }

    /**
     * Turns on pull-to-refresh only, with load-more off. A null listener leaves the layout
     * unchanged.
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        if (onRefreshListener != null) {
            (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setEnableRefresh(true)
            (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setEnableLoadmore(false)
            (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }


    /**
     * 初始化下拉头布局和上拉头布局
     */
    protected fun initRefreshHeadAndFooter() {
        // The header and footer both use the Scale spinner style before they are attached.
        val refreshHeader = CcClassicsHeader(baseContext)
                .setSpinnerStyle(SpinnerStyle.Scale)
        val refreshFooter = CcClassicsFooter(baseContext)
                .setSpinnerStyle(SpinnerStyle.Scale)
        (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setRefreshHeader(refreshHeader)
        (findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout).setRefreshFooter(refreshFooter)
        // Refresh colors are set after the header and footer are attached.
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout)
    }

}
