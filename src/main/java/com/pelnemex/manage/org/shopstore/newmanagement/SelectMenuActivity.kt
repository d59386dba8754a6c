/*
 * Shows an alphabetised contact list with sticky letter headers and a side wheel of initials,
 * built from a serialized list passed in the launching intent, and returns one chosen contact to
 * the caller. initDefaultData reads the "result" list and a "position" number, and a
 * pull-to-refresh clears the rows and calls getData, which rebuilds them through setThisData. The
 * adapter reports the picked id and bean through the two listener callbacks, which store them in
 * friendId and contactsBean. The right title button sends them back with the original position as
 * RESULT_OK, while the back key and the back image finish with RESULT_CANCELED.
 */
package com.pelnemex.manage.org.shopstore.newmanagement

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View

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
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter
import com.pelnemex.manage.org.base.refresh.view.CcClassicsHeader
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewSingleChooseFriendAdapter

import kotlinx.android.synthetic.main.tm_friend_select.*

import java.util.Collections

class SelectMenuActivity : BaseActivity(), NewSingleChooseFriendAdapter.ABC_Listener, NewSingleChooseFriendAdapter.FriendIdListener {
    var _adapter: NewSingleChooseFriendAdapter? = null
    var bean: ContactsBean? = null
    private val namelist = ArrayList<ContactsBean>()
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Distinct first letters of the sorted contacts' pinyin, built by selectData; it stays null
     * until setThisData has run, and _ABC_Callbacl dereferences it with !!.
     */
    internal var _new_items: List<String>? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Ensures the divider, the swipe touch listener, the scroll listener and the sticky header
     * decoration are attached only on the first setThisData call, so repeated refreshes do not
     * stack them.
     */
    var isfirsts = true
    var friendId: String? = null
//单选模式
    override fun getFriendId(friendId: String?) {
        this.friendId = friendId
    }

    var contactsBean: ContactsBean? = null

    override fun getContactsBean(contactsBean: ContactsBean?) {
        this.contactsBean = contactsBean
    }
    //单选模式

    private var _result: ArrayList<ContactsBean> = ArrayList()
    /**
     * Read from the intent (default 0) and passed back unchanged in the OK result.
     */
    var position: Int = 0

    override fun setRootView() {
        setContentView(R.layout.tm_friend_select)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("分配人员")
        titleLayout.initRightButton1("完成",0){
                // friendId is only set by the adapter's getFriendId callback, so null means
                // nothing was picked, and the screen stays open with a toast.
                if(friendId!=null){
                    val intent=Intent()
                    intent.putExtra("friendId",friendId)
                    intent.putExtra("contactsBean",contactsBean)
                    intent.putExtra("position",position)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    showToast("至少选择一个人员")
                }

        }
        titleLayout.initLeftImageView(R.mipmap.app_back,View.OnClickListener {
            val intent=Intent()
            setResult(Activity.RESULT_CANCELED,intent)
            finish()
        })
        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // setThisData appends every _result entry to namelist, so clearing first keeps a
                // refresh from duplicating rows.
                namelist.clear()
                getData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {

            }
        })
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val intent=Intent()
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }
            else -> {
            }
        }
        // Returns false for every key, so the key event is reported as not handled.
        return false
    }
    override fun getData() {

        if(refreshLayout!=null){
            // Ends both spinners after a 300 ms delay.
            refreshLayout.finishRefresh(300)
            refreshLayout.finishLoadmore(300)
        }
        setThisData()
        tm_friend_data.visibility= View.VISIBLE
        tm_friend_nodata.visibility=View.GONE
    }


    fun setThisData() {
        for (members in this._result) {
            this.bean = members
            // Sets status on each incoming bean object itself, so the same objects in _result and
            // namelist both carry the value.
            bean!!.status=2
            namelist.add(this.bean!!)
            // Uses ContactsBean's natural ordering, which Collections.sort requires to be
            // Comparable; it runs once per added item, so an empty _result leaves namelist
            // unsorted and empty.
            Collections.sort(namelist)
        }
        val decoration = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        layoutManager = LinearLayoutManager(this)
        tm_friend_recyclerview.layoutManager = layoutManager
        tm_friend_recyclerview.setHasFixedSize(true)
        if (isfirsts) {
            tm_friend_recyclerview.addItemDecoration(decoration)
            tm_friend_recyclerview.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
            tm_friend_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    _adapter?.isfirst = true
                }
            })
        }
        // A new adapter is built over the same namelist on each call; headersDecor is created each
        // time but attached only on the first call.
        _adapter = NewSingleChooseFriendAdapter(this@SelectMenuActivity, namelist)
        _adapter?.setABC_Listener(this@SelectMenuActivity)
        _adapter?.setFriendIdListener(this@SelectMenuActivity)
        val headersDecor = StickyHeaderDecoration(_adapter)
        tm_friend_recyclerview.adapter = _adapter
        if (isfirsts) {
            // Index 1 places the header decoration after the divider added at index 0.
            tm_friend_recyclerview.addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        selectData()
        tm_friend_wheelview.setOffset(4)
        tm_friend_wheelview.setItems(_new_items)
        tm_friend_wheelview.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Matches the wheel letter against each contact's first pinyin character.
                        // For example, if "W" is chosen and the first contact starting with 'W' is
                        // found, the adapter's section position for 'W' is scrolled to the top
                        // with offset 0, and the loop stops at that first match. A null pinyin
                        // throws here.
                        if (item == namelist[i].pinyin!![0].toString() + "") {
                            val position = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            // The adapter returns -1 when the section has no row, and in that case
                            // no scroll happens.
                            if (position != -1) {
                                layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                            }
                            return
                        }
                    }
                }

            }
        })
    }

    override fun _ABC_Callbacl(name: String) {
        // Moves the wheel only when the letter reported by the adapter is one of the initials
        // actually present.
        if (_new_items!!.contains(name)) {
            tm_friend_wheelview.setSeletion(_new_items!!.indexOf(name))
        }
    }

    fun selectData() {
        val list = ArrayList<String>()
        for (i in namelist.indices) {
            // Appending "" turns the Char into a String. For example, pinyins "Li", "Liu", "Wang"
            // give L, L, W, and the LinkedHashSet keeps the first-seen order, giving [L, W].
            list.add(namelist[i].pinyin!![0].toString() + "")
        }
        val newlist = LinkedHashSet(list)
        _new_items = ArrayList(newlist)
    }


    override fun initDefaultData(intent: Intent?) {
        // Casting to a non-null list throws if the "result" extra is absent, and the next line's
        // intent!! throws on a null intent.
        this._result = intent?.getSerializableExtra("result") as java.util.ArrayList<ContactsBean>
        this.position = intent!!.getIntExtra("position", 0)
    }

    /**
     * 开启下拉刷新，关闭加载更多
     *
     * @param listener 刷新监听，为空时不做设置
     */
    fun setListViewBoth(listener: OnRefreshLoadmoreListener?) {
        // With a null listener the refresh settings stay unchanged; otherwise pull-to-refresh is
        // enabled and load-more is disabled.
        if (listener != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(listener)
        }
    }

    /**
     * 初期化头部组件和底部组件
     */
    protected fun initRefreshHeadAndFooter() {
        //刷新头
        val classicsHeader = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        //加载更多
        val classicsFooter = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(classicsHeader)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(classicsFooter)
        // Applies the shared refresh colour scheme to the same layout that now holds the scaled
        // header and footer.
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById(R.id.refreshLayout))
    }
}
