/*
 * Lists a group's members from the server in a sorted, lettered list with sticky headers and a
 * letter wheel, and returns the members the user marks. initDefaultData must supply the group
 * model before any request, because getSearchList reads its groupId with !!. Pull refresh, getData
 * and each search edit call getSearchList. Its reply is stored in _contactsBean, and setThisData
 * rebuilds namelist and a new adapter from it, then selectData derives the wheel letters. The
 * adapter calls back through ABC_Listener. Confirming returns the marked members with RESULT_OK,
 * and leaving returns RESULT_CANCELED.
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
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.group.adapter.DelFriendAdapter
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout

import java.util.Collections

/**
 * As DelFriendAdapter's ABC_Listener, the activity gets _ABC_Callbacl with a letter to sync the
 * wheel and _SlectCallBack whenever marks change, to relabel the delete button.
 */
class CreateGroupDelActivity : BaseActivity(),DelFriendAdapter.ABC_Listener {
    /**
     * Filled from the launching intent; a null value makes every getSearchList call throw at the
     * groupId access.
     */
    var _GroupInformationModel:GroupInformationModel?=null
    var _adapter: DelFriendAdapter? = null
    /**
     * Distinct first pinyin characters of namelist in list order, rebuilt by selectData and used
     * as the wheel's items and for letter lookups in _ABC_Callbacl.
     */
    internal var _new_items: List<String>? = null
    var bean: ContactsBean? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The same instance is handed to every new DelFriendAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private val namelist = ArrayList<ContactsBean>()
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Stays true until the first setThisData, so divider, swipe, scroll and sticky-header
     * decorations are attached once rather than once per response.
     */
    var isfirsts = true
    private var _contactsBean=ArrayList<ContactsBean>()
    /**
     * Incremented for each request; handlers compare their captured value with it and drop replies
     * older than the newest. Typing "a" then "ab" gives seq 1 and 2, and a late reply for "a" is
     * ignored.
     */
    private var searchSeq = 0


    override fun setRootView() {
        this.setContentView(R.layout.tm_create_group_del_friend_layout)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("团队成员")
        titleLayout.initLeftImageView(R.mipmap.app_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent1 = Intent()
                setResult(Activity.RESULT_CANCELED, intent1)
                finish()
            }
        })

        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            // Because namelist is emptied first, setThisData finds no marked members to carry
            // over, so a pull refresh brings the list back with every member unmarked.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                namelist.clear()
                _adapter?.notifyDataSetChanged()
                getData()
            }
        })

        findViewById<TextView>(R.id.tm_create_del_delbutton).setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Collects members with status 1 from the adapter's list. None marked, or an empty
                // list, shows a toast. 51 or more is refused. Otherwise the marked members go back
                // under "result" with RESULT_OK.
                if (CcStringUtil.checkListNotEmpty(_adapter?.list)){
                    var list= ArrayList<ContactsBean>()
                    list.clear()
                    for (i in 0 until _adapter?.list!!.size){
                        if (_adapter?.list!![i].status!=null&&_adapter?.list!![i].status==1){
                            list.add(_adapter?.list!![i])
                        }
                    }
                    if (list.isEmpty()) {
                        showToast("至少选择一个好友")
                        return
                    }
                    if(list.size>50){
                        showToast("最多选择50个好友...")
                        return
                    }
                    val intent1 = Intent()
                    intent1.putExtra("result", list)
                    setResult(Activity.RESULT_OK, intent1)
                    finish()
                }else{
                    showToast("至少选择一个好友")
                }
            }

        })

        findViewById<EditText>(R.id.tm_create_group_del_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends a request. Empty text sends "" as the condition, which getData also
            // uses to load the full member list.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    getSearchList(s.toString())
                }else{
                    getSearchList("")
                }

            }
        })


    }

    fun  getSearchList(s:String){
        val seq = ++searchSeq
        var httpUtil= HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"group/getmygroupmembers")
            .setParams("userId",userId,"groupId", _GroupInformationModel?.groupId!!,"condition",s)
            .setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java)
            .post(object : HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // The spinner is stopped before the stale check, so even a dropped reply ends
                    // a pending refresh.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                    if (seq != searchSeq) return
                    // The latest response replaces _contactsBean. An empty result only swaps the panels,
                    // so the list built earlier stays in the hidden panel.
                    _contactsBean= msg.obj as ArrayList<ContactsBean>
                    if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                        setThisData()
                        findViewById<LinearLayout>(R.id.tm_friend_del_data).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_friend_del_nodata).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.tm_friend_del_data).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_friend_del_nodata).visibility = View.VISIBLE
                    }
                }

                // Errors only stop the spinner; the current list and panel visibility stay as they
                // were.
                override fun hasError() {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                }

                override fun hasNoData() {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                    if (seq != searchSeq) return
                    findViewById<LinearLayout>(R.id.tm_friend_del_data).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_friend_del_nodata).visibility = View.VISIBLE
                }

            })
    }

    /**
     * Every key returns false without calling super. The back key additionally cancels with an
     * empty intent and finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
        return false
    }

    override fun getData() {
        getSearchList("")
    }

    fun setThisData() {
        // each response replaces the shown members
        val checkedIds = namelist.filter { it.status == 1 }.map { it.friendId }.toSet()
        namelist.clear()
        for (i in 0 until _contactsBean!!.size) {
            // A member keeps its mark when it was marked in the previous list. Others are copied
            // with status 0.
            bean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].friendId, _contactsBean!![i].headImgUrl, _contactsBean!![i].gender, _contactsBean!![i].userCode, if (checkedIds.contains(_contactsBean!![i].friendId)) 1 else 0, _contactsBean!![i].updateType)
            namelist.add(bean!!)
            // Sorting after each add leaves namelist in ContactsBean's natural order once the loop
            // ends; selectData and the wheel rely on that order.
            Collections.sort(namelist);
        }
        val context: Context = this
        val decoration = DividerDecoration.Builder(context)
            .setHeight(R.dimen.default_divider_height)
            .setColorResource(R.color.deliver)
            .build()
        // A fresh layout manager is made per reply and kept in the field, so the wheel scrolls
        // through the current one.
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).setHasFixedSize(true)
        if (isfirsts) {
            findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).addItemDecoration(decoration)
            findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
            findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    _adapter?.isfirst=true
                }
            })
        }

        // A new adapter per reply wraps the refilled namelist and must get the listener again, or
        // the callbacks stop.
        _adapter = DelFriendAdapter(context, namelist)
        _adapter?.setABC_Listener(this)
        val headersDecor = StickyHeaderDecoration(_adapter)

        findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).adapter = _adapter
        if (isfirsts) {
            // Inserted at decoration index 1, after the divider added above on the first pass.
            findViewById<RecyclerView>(R.id.tm_friend_del_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Must run before setItems, which reads _new_items.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_del_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_del_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_del_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            // Scrolls to the header position of the first member whose pinyin starts with the
            // chosen letter. A position of -1 leaves the list where it is, and only the first
            // match is used.
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        if (item == "" + namelist[i].pinyin!![0]) {
                            val sectionPosition = if (_adapter!=null) _adapter!!.getPositionForSection(namelist[i].pinyin!![0]) else null
                            if (sectionPosition == null || sectionPosition!= -1){
                                layoutManager!!.scrollToPositionWithOffset(sectionPosition!!, 0)
                            }
                            return
                        }
                    }
                }
            }
        })

    }
    /**
     * Moves the wheel to the reported letter only when the letter is among the current items. With
     * _new_items [A, C, F], "C" selects index 1.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)){
            findViewById<MyWheelView>(R.id.tm_friend_del_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * Takes the first pinyin character of each member and removes duplicates while keeping
     * first-seen order. Sorted pinyin A, A, C gives [A, C]. A member with null pinyin throws here.
     */
    fun selectData() {
        val select_list = ArrayList<String>()
        for (bean in namelist) {
            select_list.add("" + bean.pinyin!![0])
        }
        val linkedHashSet: LinkedHashSet<String> = LinkedHashSet(select_list)
        _new_items = ArrayList<String>(linkedHashSet)
    }

    override fun initDefaultData(intent: Intent?) {
        // The cast is non-null, so a missing or differently typed extra throws instead of leaving
        // the field null.
        _GroupInformationModel = intent?.getSerializableExtra("_GroupInformationModel") as GroupInformationModel
    }


    /**
     * Enables pull refresh only and keeps load-more off; a null listener leaves the layout
     * unchanged.
     */
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        if (null != onRefreshListener) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }

    protected fun initRefreshHeadAndFooter() {
        // Header and footer both use the scale spinner style before the shared helper applies the
        // refresh colors.
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)//设置头部样式
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)//设置底部样式
        //--------------------设置刷新控件颜色-------------------
        CommomUtil.getIns().setRefreshColor(baseContext, findViewById(R.id.refreshLayout))
    }

    /**
     * Counts the marked members and shows the count on the delete button, e.g. 3 marked gives
     * "立即删除（3）". Above 50 it shows a toast and keeps the old label. An empty adapter list changes
     * nothing.
     */
    override fun _SlectCallBack() {
        if (CcStringUtil.checkListNotEmpty(_adapter?.list)){
            var list= ArrayList<ContactsBean>()
            list.clear()
            for (i in 0 until _adapter?.list!!.size){
                if (_adapter?.list!![i].status!=null&&_adapter?.list!![i].status==1){
                    list.add(_adapter?.list!![i])
                }
            }
            if(list.size>50){
                showToast("最多选择50个好友...")
                return
            }
            findViewById<TextView>(R.id.tm_create_del_delbutton).text="立即删除（${list.size }）"
        }
    }
}
