/*
 * Lets the user pick friends, then hands them back to the caller: the checked rows go in the
 * "result" extra with RESULT_OK, while back or the title arrow gives RESULT_CANCELED. Every load
 * goes through getSearchList, which posts the search text to the searchFriend endpoint: the first
 * load via getData, each edit of the search box, and each pull-to-refresh. The newest response
 * replaces _contactsBean, and setThisData rebuilds namelist from it, keeping checks by friendId.
 * setThisData then rebinds the list with a new FriendAdapter, builds the letter index for the
 * wheel with selectData, and calls _SlectCallBack to redraw the chosen-friends strip and the
 * button count. A row counts as checked when its status field is 1.
 */
package com.pelnemex.manage.org.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.azhon.appupdate.utils.DensityUtil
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
import java.io.Serializable
import java.util.Collections

/**
 * Registers itself on each new FriendAdapter as its ABC_Listener, so the adapter can report a
 * letter through _ABC_Callbacl.
 */
class CreateGroupSelectActivity : BaseActivity(), FriendAdapter.ABC_Listener {
    /**
     * Replaced by a new instance on every setThisData call. Both the add button and _SlectCallBack
     * read the checked rows from its list.
     */
    var _adapter: FriendAdapter? = null

    var layoutManager: LinearLayoutManager? = null

    var bean: ContactsBean? = null

    /**
     * The distinct first letters of the current rows, in list order, as built by selectData. They
     * are fed to the wheel view and looked up by _ABC_Callbacl.
     */
    internal var _new_items: List<String>? = null

    /**
     * The rows on display, rebuilt by setThisData on each response. This is where check status
     * carries over from one search to the next.
     */
    private val namelist = ArrayList<ContactsBean>()
    /**
     * Counts requests made by getSearchList. A response is applied only if its captured number
     * still equals this value.
     */
    private var searchSeq = 0
    var _selectType: String? = null

    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

    /**
     * Stays true until the first setThisData call finishes. That keeps the RecyclerView
     * decorations and listeners from being added again on later rebuilds.
     */
    var isfirsts = true

    /**
     * 联系人列表
     */
    private var _contactsBean = ArrayList<ContactsBean>()

    override fun setRootView() {
        setContentView(R.layout.tm_create_group_friend_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友")
        titleLayout.initLeftImageView(R.mipmap.app_back, object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        })

        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clearing namelist before reloading empties the set of checked ids in
                // setThisData, so a pull-to-refresh drops every check.
                namelist.clear()
                _adapter?.notifyDataSetChanged()
                getData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
            }
        })

        findViewById<TextView>(R.id.tm_create_addbutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A null adapter, an empty list or no checked row shows the "at least one" toast.
                if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
                    val list: MutableList<ContactsBean> = ArrayList()
                    list.clear()
                    for (i in _adapter!!.list.indices) {
                        if (_adapter!!.list[i].status != null && _adapter!!.list[i].status == 1) {
                            list.add(_adapter!!.list[i])
                        }
                    }

                    // Accepts between 1 and 50 checked friends. For example, 51 checked rows show
                    // the "at most 50" toast and the screen stays open.
                    if (list.isEmpty()) {
                        showToast("至少选择一个好友")
                    } else if (list.size > 50) {
                        showToast("最多选择50个好友...")
                    } else {
                        val intent = Intent()
                        // The list is an ArrayList, so it can go into the intent as a Serializable
                        // extra.
                        intent.putExtra("result", list as Serializable?)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    showToast("至少选择一个好友")
                }
            }
        })

        findViewById<EditText>(R.id.tm_create_group_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Non-empty text is searched as typed. Otherwise the search sends the same empty
                // condition that getData uses.
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    getSearchList(s.toString())
                } else {
                    getSearchList("")
                }
            }
        })
    }

    /**
     * 搜索好友
     */
    fun getSearchList(s: String) {
        // For example, typing "a" and then "ab" sends requests 1 and 2. If the reply to 1 arrives
        // last, the seq check drops it.
        val seq = ++searchSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/searchFriend").setParams("userId", userId, "searchCondition", s).setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                // The refresh spinner is stopped before the sequence check, so even a stale reply
                // ends the refresh animation.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                // Each response replaces the whole contact list. Only the response to the latest
                // search is applied; earlier ones are dropped.
                if (seq != searchSeq) return
                // The raw server list is kept apart from namelist, so setThisData can make fresh
                // copies of its rows.
                _contactsBean = msg.obj as ArrayList<ContactsBean>
                if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                    setThisData()
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                }
            }

            // Errors only stop the spinner. The list and the empty-state views keep whatever the
            // last applied response showed.
            override fun hasError() {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
            }
            override fun hasNoData() {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                if (seq != searchSeq) return
                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
            }
        })
    }


    /**
     * The back key sets a cancelled result and finishes. The method returns false for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
        return false
    }

    override fun getData() {
        getSearchList("")
    }

    /**
     * 设置数据
     */
    fun setThisData() {
        // 每次以最新的查询结果重建列表
        val checkedIds = namelist.filter { it.status == 1 }.map { it.friendId }.toSet()
        // The sort uses ContactsBean's own ordering. It runs after each add, so the list ends up
        // in that sorted order.
        namelist.clear()
        for (i in 0 until _contactsBean.size) {
            // Rows keep their check when the same friend was checked in the previous list.
            // Other rows are copied with status 0.
            bean = ContactsBean(_contactsBean[i].userName, _contactsBean[i].friendId, _contactsBean[i].headImgUrl, _contactsBean[i].gender, _contactsBean[i].userCode, if (checkedIds.contains(_contactsBean[i].friendId)) 1 else 0, _contactsBean[i].updateType)
            namelist.add(bean!!)
            Collections.sort(namelist)
        }

        val context: Context = this
        val decoration = DividerDecoration.Builder(context).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        // Adding these only on the first build keeps dividers, swipe handling and scroll listeners
        // from stacking up on each new search result.
        if (isfirsts) findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)
        if (isfirsts) findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
        if (isfirsts) findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            // Every scroll event sets the current adapter's isfirst flag to true.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (_adapter != null) {
                    _adapter!!.isfirst = true
                }
            }
        })
        // A new adapter is made on every rebuild, and the listener is set on it again each time.
        _adapter = FriendAdapter(context, namelist)
        if (_adapter != null) {
            _adapter!!.setABC_Listener(this)
        }
        val headersDecor = StickyHeaderDecoration(_adapter)
        val view = findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
        view.adapter = _adapter
        if (isfirsts) {
            // The sticky header decoration goes in at index 1, after the divider decoration added
            // above. It is added only on the first build.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // selectData must run before the wheel gets its items, because it fills _new_items from
        // the namelist just rebuilt.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        val wheelView = findViewById<MyWheelView>(R.id.tm_friend_wheelview)
        wheelView.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Finds the first row whose pinyin starts with the chosen letter, then
                        // asks the adapter for that section's position. A result of -1 leaves the
                        // list where it is. Any other position is scrolled to the top with offset
                        // 0, and the loop stops at the first match.
                        if (item == namelist[i].pinyin!![0].toString() + "") {
                            val firstposition = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (firstposition != null && firstposition == -1) {
                            } else {
                                layoutManager!!.scrollToPositionWithOffset(firstposition!!, 0)
                            }
                            return
                        }
                    }
                }
            }
        })
        // Runs last, so the chosen-friends strip and the button count match the rebuilt rows.
        _SlectCallBack()
    }

    /**
     * 点击首字母移动
     */
    override fun _ABC_Callbacl(name: String) {
        // Relies on _new_items having been built by selectData. A letter that isn't in the wheel's
        // items is ignored.
        if (_new_items!!.contains(name)) {
            val seletion = _new_items!!.indexOf(name)
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(seletion)
        }
    }

    /**
     * 获取联系人首字母列表
     */
    fun selectData() {
        // Expects every row's pinyin to be non-null and non-empty, since only its first character
        // is used.
        val list: MutableList<String> = ArrayList()
        for (i in namelist.indices) {
            list.add(namelist[i].pinyin!![0].toString() + "")
        }
        // The LinkedHashSet removes repeats but keeps first-seen order. For example, pinyin "li",
        // "liu", "wang" give ["l", "w"] when there are three rows.
        val hashSet = LinkedHashSet(list)
        _new_items = ArrayList(hashSet)
    }

    override fun initDefaultData(intent: Intent?) {
        // A value of "0" later selects the create label. Any other value, including a missing one,
        // selects the invite label.
        _selectType = intent?.getStringExtra("selectType")
    }

    /**
     * 支持刷新，关闭加载更多
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        // Without a listener nothing is configured. With one, pull-to-refresh is on and load-more
        // is always off.
        if (onRefreshListener != null) {
            val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            smartRefreshLayout.isEnableRefresh = true
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).isEnableLoadmore = false
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }

    /**
     * 添加头部以及尾部
     */
    protected fun initRefreshHeadAndFooter() {
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }

    override fun _SlectCallBack() {
        // Nothing is redrawn when the adapter is missing or its list is empty.
        if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
            val list: ArrayList<ContactsBean> = ArrayList()
            list.clear()
            for (i in _adapter!!.list.indices) {
                if (_adapter!!.list[i].status != null && _adapter!!.list[i].status == 1) {
                    list.add(_adapter!!.list[i])
                }
            }

            // With more than 50 checked, only a toast is shown, and the strip and button keep
            // their previous state.
            if (list.size > 50) {
                showToast("最多选择50个好友...")
            } else {
                commomUtil.setRecyclerView(findViewById(R.id.tm_create_title_list), 2)
                val layoutParams = findViewById<RecyclerView>(R.id.tm_create_title_list).layoutParams
                // The strip width is 50dp per chosen friend, capped at 200dp once more than 4 are
                // chosen. For example, 3 chosen gives 150dp, 6 gives 200dp, and 0 gives a width of
                // 0.
                layoutParams.width = if (list.size > 4) {
                    DensityUtil.dip2px(this, 200)
                } else {
                    DensityUtil.dip2px(this, list.size * 50)
                }

                findViewById<RecyclerView>(R.id.tm_create_title_list).layoutParams = layoutParams
                val createGroupFriendAdapter = CreateGroupFriendAdapter(this, list)
                findViewById<RecyclerView>(R.id.tm_create_title_list).adapter = createGroupFriendAdapter
                // Scrolls to the last chosen friend, so the newest addition is in view.
                findViewById<RecyclerView>(R.id.tm_create_title_list).scrollToPosition(createGroupFriendAdapter.itemCount - 1)
                if (_selectType == "0") {
                    findViewById<TextView>(R.id.tm_create_addbutton).text = "立即创建（" + list.size + "）"
                } else {
                    findViewById<TextView>(R.id.tm_create_addbutton).text = "立即邀请（" + list.size + "）"
                }
            }
        }
    }
}
