/*
 * Lets the user pick people from a team to assign and returns the picked list to the calling
 * screen. initDefaultData reads the previous selection and a team id from the intent. getData then
 * posts userId and teamId, and its handler passes the response to setThisData. setThisData marks
 * people already in the previous selection with status 1, sorts them into namelist, and binds a
 * sticky-header RecyclerView and a letter wheel. selectData derives the wheel letters from
 * namelist, and the wheel and adapter callbacks keep the list and the wheel on the same letter.
 * Done returns the entries whose status is 1, while the back key and the back icon return a cancel
 * result.
 */
package com.pelnemex.manage.org.shopstore.newmanagement

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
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
import java.io.Serializable
import java.util.Arrays
import java.util.Collections

/***
 * 分配员工
 */
class DeliverSelectActivity : BaseActivity(), FriendAdapter.ABC_Listener {
    /**
     * Rebuilt on every setThisData call, so the Done button always reads the list most recently
     * bound.
     */
    var _adapter: FriendAdapter? = null
    /**
     * Distinct first pinyin letters of namelist in list order, used as the wheel's items; stays
     * null until selectData first runs.
     */
    internal var _new_items: List<String>? = null
    /**
     * Raw list from the latest server response, replaced on each reply.
     */
    private var _contactsBean = ArrayList<ContactsBean>()
    /**
     * Scratch holder for the copy being built for the current contact in setThisData.
     */
    var bean: ContactsBean? = null
    var layoutManager: LinearLayoutManager? = null
    var teamId: String? = null
    /**
     * Backing list of the adapter; getData appends to it, so the refresh listener clears it before
     * reloading to avoid duplicate rows.
     */
    private val namelist = ArrayList<ContactsBean>()
    internal var items = Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * The RecyclerView survives reloads, so decorations and listeners are attached only on the
     * first bind; otherwise every refresh would stack another divider and header decoration.
     */
    var isfirsts = true
    /**
     * Selection passed in under the "result" extra; its userIds decide which fetched contacts
     * start checked.
     */
    private var _result = ArrayList<ContactsBean>()

    override fun setRootView() {
        setContentView(R.layout.tm_friend_select)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("分配人员")
        // Collects every adapter row whose status is 1. More than 50 shows a limit toast and keeps
        // the screen open; otherwise the list goes back under "result" with RESULT_OK. The "at
        // least one" toast appears only when the adapter list itself is empty, so a loaded list
        // with nothing checked returns an empty result.
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
                val result = ArrayList<ContactsBean>()
                result.clear()
                var i = 0
                val size = _adapter?.list!!.size
                while (i < size) {
                    val status = _adapter?.list!![i].status
                    if (status != null && status == 1) {
                        result.add(_adapter?.list!![i])
                    }
                    i++
                }
                if (result.size > 50) {
                    showToast("最多选择50个好友...")
                } else {
                    val data = Intent()
                    data.putExtra("result", result as Serializable)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            } else {
                showToast("至少选择一个好友")
            }
        })
        // Back icon ends the screen with RESULT_CANCELED, the same as the hardware back key.
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            val data = Intent()
            setResult(Activity.RESULT_CANCELED, data)
            finish()
        })
        initRefreshHeadAndFooter()
        // Only pull-to-refresh is live, because setListViewBoth disables load-more, so onLoadmore
        // stays empty.
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {}

            override fun onRefresh(refreshlayout: RefreshLayout) {
                namelist.clear()
                getData()
            }
        })
    }

    /**
     * The back key ends the screen with RESULT_CANCELED and an empty Intent, matching the title
     * bar's back icon.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val data = Intent()
            setResult(Activity.RESULT_CANCELED, data)
            finish()
        }
        return false
    }

    /**
     * Stops any running refresh or load-more animation after 300 ms, then posts userId and teamId
     * for the member list. teamId must already be set by initDefaultData.
     */
    override fun getData() {
        if (findViewById<View>(R.id.refreshLayout) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore(300)
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/getUserInfoList").setParams("userId", userId,
                "teamId", teamId!!).setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java).post(object : HttpHandler() {
            // A non-empty list is bound and the data layout is shown; an empty one shows the
            // no-data layout instead. The hasNoData and hasError callbacks change nothing on
            // screen.
            override fun dealMessage(msg: Message) {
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

            override fun hasNoData() {}
            override fun hasError() {}
        })
    }

    /**
     * For each fetched contact, scans _result for the same userId. A match gives status 1 and
     * stops the scan; each miss gives status 0. Example: with _result holding userId 7 and fetched
     * ids 5 and 7, contact 5 gets 0 and contact 7 gets 1. namelist is re-sorted by ContactsBean's
     * natural order after each add.
     */
    fun setThisData() {
        var i = 0
        val size = _contactsBean.size
        while (i < size) {
            // 已在传入结果中的人员标记为选中（状态 1）
            if (CcStringUtil.checkListNotEmpty(_result)) {
                for (contactsbean in _result) {
                    if (_contactsBean[i].userId == contactsbean.userId) {
                        bean = ContactsBean(_contactsBean[i].userName, _contactsBean[i].userId, _contactsBean[i].headImgUrl,
                                _contactsBean[i].gender, _contactsBean[i].userCode, 1, _contactsBean[i].updateType, "")
                        break
                    } else {
                        bean = ContactsBean(_contactsBean[i].userName, _contactsBean[i].userId, _contactsBean[i].headImgUrl,
                                _contactsBean[i].gender, _contactsBean[i].userCode, 0, _contactsBean[i].updateType, "")
                    }
                }
            } else {
                bean = ContactsBean(_contactsBean[i].userName, _contactsBean[i].userId, _contactsBean[i].headImgUrl,
                        _contactsBean[i].gender, _contactsBean[i].userCode, 0, _contactsBean[i].updateType, "")
            }
            namelist.add(bean!!)
            Collections.sort(namelist)
            i++
        }
        val divider = DividerDecoration.Builder(this).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        if (isfirsts) {
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(divider)
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView,
                                                  newState: Int) {
                }

                // Every scroll sets the adapter's isfirst flag back to true.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int,
                                        dy: Int) {
                    if (_adapter != null) {
                        _adapter!!.isfirst = true
                    }
                }
            })
        }
        // A fresh adapter over namelist; it reports the letter now in view through _ABC_Callbacl.
        _adapter = FriendAdapter(this, namelist)
        if (_adapter != null) {
            _adapter!!.setABC_Listener(this)
        }
        // The cast lets StickyHeaderDecoration draw the adapter's section headers.
        val adapter: StickyHeaderAdapter<*> = _adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        val headersDecor = StickyHeaderDecoration(adapter)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter = _adapter
        if (isfirsts) {
            // Inserted at decoration index 1, after the divider added above, so headers are drawn
            // after the dividers.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Must run before setItems below so the wheel receives letters that match the current
        // namelist.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            // Finds the first contact whose pinyin begins with the chosen letter, asks the adapter
            // for that section's start, and scrolls it to the top with no offset.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {

                        if (item == namelist[i].pinyin!![0].toString() + "") {
                            val pos: Int?
                            pos = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (pos == null || pos != null && pos != -1) {
                                layoutManager!!.scrollToPositionWithOffset(pos!!, 0)
                            }
                            break
                        }
                    }
                }
            }
        })
    }

    /**
     * Keeps the wheel on the letter the list is showing, but only when that letter is one of the
     * wheel's items.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }

    override fun _SlectCallBack() {}
    /**
     * Example: pinyin "Li", "Liu" and "Wang" give "L", "L" and "W". LinkedHashSet drops the repeat
     * but keeps first-seen order, so the result is ["L", "W"]. Every contact needs a non-null,
     * non-empty pinyin.
     */
    fun selectData() {
        val newList = ArrayList<String>()
        for (i in namelist.indices) {
            newList.add(namelist[i].pinyin!![0].toString() + "")
        }
        val listWithoutDuplicates = LinkedHashSet(newList)
        _new_items = ArrayList(listWithoutDuplicates)
    }

    /**
     * Reads the previous selection and the team id that getData sends.
     */
    override fun initDefaultData(intent: Intent?) {
        _result = intent?.getSerializableExtra("result") as ArrayList<ContactsBean>
        teamId = intent!!.getStringExtra("teamId")
    }

    /**
     * With a null callback the refresh layout is left as configured; otherwise refresh is enabled
     * and load-more is turned off.
     */
    fun setListViewBoth(callbacl: OnRefreshLoadmoreListener?) {
        if (callbacl != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(callbacl)
        }
    }

    /**
     * Installs the scaling pull-down header and pull-up footer, then applies the shared refresh
     * colours to the same layout.
     */
    protected fun initRefreshHeadAndFooter() {
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale) //下拉
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale) //上拉
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }
}
