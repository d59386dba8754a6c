/*
 * Shows the user's friend list as a letter-grouped, searchable picker and returns the friends they
 * tick to the calling screen. Each search or refresh posts the search text to the friend-search
 * endpoint. The latest response goes into _contactsBean, and setThisData rebuilds namelist, the
 * adapter and the letter wheel from it. Rows ticked before a rebuild stay ticked because they are
 * matched by friendId. The invite button returns the ticked rows as RESULT_OK, and both back paths
 * return RESULT_CANCELED.
 */
package com.pelnemex.manage.org.group

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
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

import java.util.Collections

/**
 * The adapter calls back through FriendAdapter.ABC_Listener, reporting the letter at the top of
 * the list and each change in which rows are ticked.
 */
class CreateGroupInvitationSelectActivity : BaseActivity(), FriendAdapter.ABC_Listener {
    var _adapter : FriendAdapter? = null
    /**
     * Distinct first letters of the current rows, in row order, used as the wheel's entries;
     * selectData sets it.
     */
    internal var _new_items: List<String>? = null
    var bean: ContactsBean?= null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The rows on screen; the same list object is handed to each new FriendAdapter, so clearing it
     * empties the adapter as well.
     */
    private val namelist = ArrayList<ContactsBean>()
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * True until the first setThisData, so decorations and listeners that the RecyclerView keeps
     * across adapter swaps are attached once.
     */
    var isfirsts = true
    /**
     * Rows from the most recent accepted search response, before selection is merged in.
     */
    private var _contactsBean = java.util.ArrayList<ContactsBean>()
    /**
     * Counter of search requests; each response compares its own number with it so only the newest
     * request updates the screen.
     */
    private var searchSeq = 0


    override fun setRootView() {
        setContentView(R.layout.tm_create_group_friend_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("团队成员")
        // The back arrow ends the screen with no result, the same as the hardware back key.
        titleLayout.initLeftImageView(R.mipmap.app_back,View.OnClickListener {
            val intent = Intent()
            setResult(RESULT_CANCELED, intent)
            finish()
        })

        initRefreshHeadAndFooter()

        // 刷新加载
        setListViewBoth(object :OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // The list is cleared before the reload.
                namelist.clear()
                // Because namelist is emptied first, setThisData later finds no ticked ids, so
                // after a pull-to-refresh every row starts unticked.
                _adapter?.notifyDataSetChanged()
                refreshlayout?.finishRefresh(300)
                getData()
            }

        })

        findViewById<View>(R.id.tm_create_addbutton).setOnClickListener {
            // The else branch covers a page with no rows loaded; a loaded page with nothing
            // selected gets the same toast below.
            if(CcStringUtil.checkListNotEmpty(_adapter?.list)){
                 val list = java.util.ArrayList<ContactsBean>()
                 list.clear()
                 for (i in 0 until _adapter?.list!!.size){
                     if (_adapter?.list!![i].status != null&&_adapter?.list!![i].status == 1){
                         list.add(_adapter?.list!![i])
                     }
                 }
                if(list.isEmpty()){
                    showToast("至少选择一个好友")
                    return@setOnClickListener
                }
                // Checked after the empty case, so 0 ticked gives the "choose at least one" toast
                // and 51 or more gives the limit toast.
                if(list.size > 50){
                    showToast("最多选择50个好友...")
                    return@setOnClickListener
                }
                val intent = Intent()
                // The caller reads the ticked rows, with status 1, from the "result" extra.
                intent.putExtra("result",list)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                showToast("至少选择一个好友")
            }
        }

        findViewById<EditText>(R.id.tm_create_group_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // Both branches search; empty text sends an empty condition, which is also what
                // getData uses for the full list.
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    getSearchList(s.toString())
                }else{
                    getSearchList("")
                }
            }
        })
    }

    /**
     * Example: typing "a" then "ab" sends requests 1 and 2; if reply 1 arrives after reply 2, its
     * seq no longer equals searchSeq and it is dropped.
     */
    fun getSearchList(s: String) {
        val seq = ++searchSeq
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/searchFriend").setParams("userId", userId, "searchCondition", s).setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                if (seq != searchSeq) return
                // The latest response replaces the previous result set. The cast relies on
                // Mode.List delivering an ArrayList.
                _contactsBean = msg.obj as java.util.ArrayList<ContactsBean>
                if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                    setThisData()
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                }
            }

            // A failed request leaves the current list and panels as they are.
            override fun hasError() {}

            override fun hasNoData() {
                if (seq != searchSeq) return
                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键：不带结果关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            setResult(RESULT_CANCELED, intent)
            finish()
        }
        // Returning false leaves the event unconsumed, so default key handling still runs after
        // finish.
        return false
    }


    override fun initDefaultData(intent: Intent?) {

    }


    /**
     * Loads the unfiltered list by searching with an empty condition.
     */
    override fun getData() {
        getSearchList("")
    }

    fun setThisData() {
        // Must be read before namelist is cleared, since the old rows are the only record of which
        // friends were ticked.
        val checkedIds = namelist.filter { it.status == 1 }.map { it.friendId }.toSet()
        namelist.clear()
        for (i in _contactsBean.indices) {
            // A row keeps its selection when it was selected in the previous list. Others start
            // unselected.
            bean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].friendId, _contactsBean!![i].headImgUrl, _contactsBean!![i].gender, _contactsBean!![i].userCode, if (checkedIds.contains(_contactsBean!![i].friendId)) 1 else 0, _contactsBean!![i].updateType)
            namelist.add(bean!!)
            // Sorting after each add leaves the same final order as one sort after the loop, using
            // ContactsBean's own ordering.
            Collections.sort(namelist)
        }

        val decoration = DividerDecoration.Builder(this@CreateGroupInvitationSelectActivity).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(this@CreateGroupInvitationSelectActivity)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        // Without this guard every search would stack another divider, swipe listener and scroll
        // listener on the RecyclerView.
        if (isfirsts) {
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this@CreateGroupInvitationSelectActivity))
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (_adapter != null) {
                        // Any scroll sets the current adapter's isfirst flag.
                        _adapter!!.isfirst = true
                    }
                }
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                }
            })
        }
        _adapter = FriendAdapter(this@CreateGroupInvitationSelectActivity, namelist)
        _adapter?.setABC_Listener(this@CreateGroupInvitationSelectActivity)
        val headersDecor = StickyHeaderDecoration(_adapter as StickyHeaderAdapter<*>?)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter = _adapter
        if (isfirsts) {
            // Index 1 places the sticky headers after the divider decoration added above.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Must run before setItems so the wheel gets the letters of the rows just built.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // A wheel entry matches a row when it equals the first character of that
                        // row's pinyin, the same rule selectData uses to build the entries.
                        if (item == "" + namelist[i].pinyin!![0]) {
                            //滚动到该首字母所在分组
                            var index: Int? = null
                            index = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (index == null || index != -1) {
                                layoutManager!!.scrollToPositionWithOffset(index!!, 0)
                            }
                            // Stops at the first row with that letter, since the scroll target
                            // comes from the letter, not from the row.
                            return
                        }
                    }
                }
            }
        })
    }

    /**
     * Moves the wheel to the letter the adapter reports; letters not among the wheel entries are
     * ignored. Needs setThisData to have run, since _new_items is null before that.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }
    //收集不重复的首字母
    fun selectData() {
        val selectlistitem = ArrayList<String>()
        for (i in namelist.indices) {
            selectlistitem.add("" + namelist[i].pinyin!![0])
        }
        val listWithoutDuplicates = LinkedHashSet(selectlistitem)
        _new_items = java.util.ArrayList(listWithoutDuplicates)
    }

    /**
     * 设置上拉下拉
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        // With a null listener the refresh layout keeps its existing settings; otherwise
        // pull-to-refresh is on and load-more is off.
        if (onRefreshListener!=null){
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }

    /**
     * Puts the scale-style header and footer into the refresh layout, then applies the shared
     * refresh colours.
     */
    protected fun initRefreshHeadAndFooter() {
        val mRefreshHeader = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val mRefreshFooter = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(mRefreshHeader)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(mRefreshFooter)
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById(R.id.refreshLayout))
    }

    /**
     * Runs when ticks change and rebuilds the strip of ticked friends and the button count from
     * the adapter's rows. With over 50 ticked it shows the limit toast and leaves the strip and
     * count as they were.
     */
    override fun _SlectCallBack() {
        if(CcStringUtil.checkListNotEmpty(_adapter?.list)){
            val list = java.util.ArrayList<ContactsBean>()
            list.clear()
            for (i in 0 until _adapter!!.list.size){
                if (_adapter!!.list[i].status != null&&_adapter!!.list[i].status == 1){
                    list.add(_adapter!!.list[i])
                }
            }
            if(list.size > 50){
                showToast("最多选择50个好友...")
                return
            }
            commomUtil.setRecyclerView(findViewById(R.id.tm_create_title_list), 2)
            val params: ViewGroup.LayoutParams = findViewById<RecyclerView>(R.id.tm_create_title_list).layoutParams

            // Strip width grows 50dp per ticked friend, up to 200dp: 3 ticked gives 150dp, and 6
            // give 200dp.
            if(list.size > 4){
                params.width = DensityUtil.dip2px(this@CreateGroupInvitationSelectActivity,200)
            }else{
                params.width = DensityUtil.dip2px(this@CreateGroupInvitationSelectActivity,list.size*50)
            }

            findViewById<RecyclerView>(R.id.tm_create_title_list).layoutParams =params
            val adapter= CreateGroupFriendAdapter(this@CreateGroupInvitationSelectActivity,list)
            findViewById<RecyclerView>(R.id.tm_create_title_list).adapter = adapter
            // Scrolls to the last ticked friend, so the newest entries stay in view once the strip
            // is at its width limit.
            findViewById<RecyclerView>(R.id.tm_create_title_list).scrollToPosition(adapter.itemCount-1)
            findViewById<TextView>(R.id.tm_create_addbutton).text = "立即邀请（"+list.size+"）"
        }
    }


}
