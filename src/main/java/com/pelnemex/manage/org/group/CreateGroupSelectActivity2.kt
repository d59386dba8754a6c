/*
 * Shows a searchable, alphabetically sorted friend list in which the user checks friends, and
 * hands the checked ones back to the calling screen. Initial load, pull-to-refresh and every edit
 * of the search box all go through getSearchList, which posts the query; an accepted reply is
 * stored in _contactsBean, and setThisData rebuilds namelist from it, keeping earlier checks by
 * friendId, installs a new FriendAdapter and rebuilds the letter wheel. searchSeq makes sure only
 * the newest reply is applied. The adapter reports back through the ABC_Listener callbacks, which
 * move the wheel and refresh the selected-member strip and button count. The add button returns
 * the checked entries with RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.pelnemex.manage.org.group

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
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
import com.pelnemex.manage.org.group.Model.GroupInformationModel
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout

import java.io.Serializable
import java.util.Arrays
import java.util.Collections

class CreateGroupSelectActivity2 : BaseActivity(), FriendAdapter.ABC_Listener {
    /*
     * 接手参数
     */
    var _GroupInformationModel:GroupInformationModel? = null
    /**
     * Backing list shared by reference with every FriendAdapter built here; it is cleared and
     * refilled in place, and an entry counts as checked when its status is 1.
     */
    private val namelist = ArrayList<ContactsBean>()
    internal var items: List<String> = Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z")
    /**
     * Stays true until the first setThisData call, so that decorations and touch and scroll
     * listeners are attached to the RecyclerView once rather than stacked on every reply.
     */
    var isfirsts = true
    /**
     * Distinct first letters of the entries' pinyin, in namelist order, built by selectData and
     * shown in the wheel; it is null until the first list has been built.
     */
    internal var _new_items: List<String>? = null
    var _adapter: FriendAdapter? = null
    var bean: ContactsBean? = null
    /**
     * 索引显示位置
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the last reply accepted by getSearchList and is the source that setThisData copies
     * from.
     */
    private var _contactsBean:ArrayList<ContactsBean>? = ArrayList()
    /**
     * Request counter: each search captures the incremented value, and its handlers ignore the
     * reply once a newer search has been sent. Typing "a" then "ab" sends 1 and then 2, so a late
     * reply to 1 is discarded.
     */
    private var searchSeq = 0

    public override fun setRootView() {
        setContentView(R.layout.tm_create_group_friend_layout)
    }

    public override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("团队成员")
        titleLayout.initLeftImageView(R.mipmap.app_back,
                OnClickListener {
                    val intent = Intent()
                    setResult(RESULT_CANCELED, intent)
                    finish()//此处一定要调用finish()方法
                })
        initRefreshHeadAndFooter()
        setListViewBoth(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Because setThisData reads earlier checks from namelist, clearing it here means a
                // pull-to-refresh drops all current selections.
                namelist.clear()
                _adapter?.notifyDataSetChanged()
                getData()
            }

        })
        findViewById<TextView>(R.id.tm_create_addbutton).setOnClickListener {
            // The "select at least one" toast fires when the adapter list is missing or empty,
            // or when nothing in it is checked.
            if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
                val list = ArrayList<ContactsBean>()
                list.clear()
                // Keeps only the entries whose status is exactly 1; a null status counts as
                // unchecked.
                for (i in 0..(_adapter?.list?.size!! -1)) {
                    if(_adapter?.list?.get(i)?.status!= null){
                        if(_adapter?.list?.get(i)?.status!= null&& _adapter?.list?.get(i)?.status ==1){
                            list.add(_adapter?.list?.get(i)!!)
                        }
                    }
                }




                // With 51 entries checked the user only gets the toast and the screen stays open;
                // 1 to 50 entries return a result.
                if(list!!.size >50){
                    showToast("最多选择50个好友")
                }else if(list.isEmpty()){
                    showToast("至少选择一个好友")
                }else{
                    var intent = Intent()
                    // The caller reads the checked entries from the "result" extra as a serialized
                    // ArrayList.
                    intent.putExtra("result", list as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()//此处一定要调用finish()方法

                }
            }else{
                showToast("至少选择一个好友")

            }
        }

        findViewById<EditText>(R.id.tm_create_group_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both branches send the current text as the query, so clearing the box requests
                // "" and loads the full list again, just as getData does.
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    getSearchList(s.toString())
                }else{
                    getSearchList("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
    fun getSearchList(s:String){
        val seq = ++searchSeq
        // The base URL is built for port 8090 and the searchFriend path is added, with the user id
        // and the search text posted as parameters.
        HttpUtils().setUrl(URLUtil.getBaseUrl(Integer.parseInt("8090")) + "auth/searchFriend")
                .setParams("userId", userId,
                       "searchCondition",s )
                .setMode(HttpUtils.Mode.List)
                .setClass(ContactsBean::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        // A failed request is shown exactly like an empty result.
                        hasNoData()
                    }

                    override fun hasNoData() {
                        // The spinner is stopped before the staleness check, so even a discarded
                        // reply ends the refresh animation.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                        if (seq != searchSeq) return
                        findViewById<LinearLayout>(R.id.tm_friend_data)
                                .visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_friend_nodata)
                                .visibility = View.VISIBLE
                    }

                    override fun dealMessage(msg: Message) {
                        // The latest response replaces the whole list, and the adapter is rebuilt
                        // from new ContactsBean objects.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(300)
                        if (seq != searchSeq) return
                        // The handler expects the list mode to deliver msg.obj as an ArrayList of
                        // ContactsBean.
                        _contactsBean = msg.obj as ArrayList<ContactsBean>
                        if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                            setThisData()
                            findViewById<LinearLayout>(R.id.tm_friend_data)
                                    .visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.tm_friend_nodata)
                                    .visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.tm_friend_data)
                                    .visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_friend_nodata)
                                    .visibility = View.VISIBLE

                        }

                    }
                })
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back cancels and closes the screen; super.onKeyDown is never called, and false is
        // returned for every key.
        if(keyCode ==KeyEvent.KEYCODE_BACK){
            var  intent =Intent()
            setResult(Activity.RESULT_CANCELED, intent)
            finish()//此处一定要调用finish()方法

        }
        return false
    }

    public override fun getData() {
        // An empty search condition loads the whole friend list.
        getSearchList("")
    }
    fun setThisData() {
        // Checks are carried over by friendId. If friend X was checked and the new reply contains
        // X, its copy gets status 1; checked friends missing from the reply leave namelist, so
        // their check is lost.
        val selectedIds = namelist.filter { it.status == 1 }.map { it.friendId }
        namelist.clear()
        for (i in 0..(_contactsBean?.size!! - 1)) {
            // Each reply entry is copied into a new ContactsBean, and only status is replaced by
            // the carried-over selection.
            bean = ContactsBean(_contactsBean!!.get(i).userName, _contactsBean!!.get(i).friendId, _contactsBean!!.get(i).headImgUrl, _contactsBean!!.get(i).gender, _contactsBean!!.get(i).userCode,if (selectedIds.contains(_contactsBean!!.get(i).friendId)) 1 else 0,_contactsBean!!.get(i).updateType)
            namelist.add(bean!!)
            // Sorting after each insertion gives the same final order as one sort after the loop,
            // and relies on ContactsBean's natural ordering.
            Collections.sort(namelist)
        }


        //设置分割线
        val decoration = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        // A fresh layout manager is set on each rebuild, and the wheel's scrolling uses this
        // field.
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .setLayoutManager(layoutManager)
        //固定每个子View的高度
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .setHasFixedSize(true)
        if (isfirsts) {
        //分割线
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .addItemDecoration(decoration)
        //侧滑删除
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {


                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (_adapter != null) {
                            // Any scroll movement sets the current adapter's isfirst flag to true.
                            _adapter!!.isfirst = true
                        }
                    }
                })
        }
        // Every accepted reply gets a new adapter over the same namelist, registered with this
        // activity for the letter and selection callbacks.
        _adapter = FriendAdapter(this, namelist)
        _adapter?.setABC_Listener(this)
        val headersDecor = StickyHeaderDecoration(_adapter as StickyHeaderAdapter<*>)

        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter =
                _adapter
        if (isfirsts) {
            // The sticky-header decoration is built each time but added only on the first call, at
            // index 1 behind the divider.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }

        // selectData has to run after namelist is filled and before setItems, because the wheel
        // reads _new_items.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview)
                .setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
                    override fun onSelected(selectedIndex: Int, item: String) {

                        // On a letter pick, the first entry whose pinyin starts with that letter
                        // is found, the adapter gives the section's start position, and that row
                        // is scrolled to the top with offset 0.
                        if (CcStringUtil.checkNotEmpty(item)) {
                            for (i in 0..(namelist.size - 1)) {
                                if (item.equals("" + namelist.get(i).pinyin!!.get(0))) {
                                    var position: Int? = null
                                    if (_adapter != null) {
                                        position = _adapter!!.getPositionForSection(namelist.get(i).pinyin!!.get(0))
                                    }

                                    // A returned -1 means the adapter found no section, so no
                                    // scroll happens.
                                    if (position == null || position != -1) {
                                        layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                                    }

                                    return
                                }
                            }
                        }
                    }
                })
    }


    override fun _ABC_Callbacl(name:String) {
        // Keeps the wheel in step with the adapter. With _new_items ["A","C","Z"], the name "C"
        // selects index 1, and letters not in the list are ignored.
        if (_new_items?.contains(name)!!) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }
    fun selectData(){
        val  list:MutableList<String> = ArrayList()
        for (i in 0..(namelist.size - 1)) {
            // Only the first character of each pinyin is used; for sorted entries "li", "liu" and
            // "wang" the list is "l", "l", "w", and the LinkedHashSet reduces it to ["l","w"]
            // while keeping that order.
            list.add("" + namelist.get(i).pinyin!!.get(0))
        }
        val set: Set<String> = LinkedHashSet(list)
        _new_items = ArrayList(set)
    }

    public override fun initDefaultData(intent: Intent?) {
        // The group model passed in by the caller is read here and stored in
        // _GroupInformationModel.
        _GroupInformationModel = intent?.getSerializableExtra("_GroupInformationModel") as GroupInformationModel

    }

    /**
     * 下拉刷新
     */
     fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?) {
        // A null listener leaves the layout unchanged; otherwise pull-to-refresh is turned on and
        // load-more is turned off.
        if (onRefreshListener != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }
    protected fun  initRefreshHeadAndFooter(){
        // Header and footer both use the Scale spinner style before the shared refresh colour is
        // applied.
        val header = CcClassicsHeader(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        val footer = CcClassicsFooter(baseContext).setSpinnerStyle(SpinnerStyle.Scale)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(header)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(footer)
        CommomUtil.getIns().setRefreshColor(baseContext,findViewById<SmartRefreshLayout>(R.id.refreshLayout))
    }
    override fun _SlectCallBack() {
        // Recounts the checked entries whenever the adapter reports a selection change; above 50
        // it only shows the toast and leaves the strip and button as they were.
        if (CcStringUtil.checkListNotEmpty(_adapter?.list)) {
            val list = ArrayList<ContactsBean>()
            list.clear()
            for (i in 0..(_adapter?.list?.size!! -1)) {
                if(_adapter?.list?.get(i)?.status!= null){
                    if(_adapter?.list?.get(i)?.status!= null&& _adapter?.list?.get(i)?.status ==1){
                        list.add(_adapter?.list?.get(i)!!)
                    }
                }
            }
            if(list!!.size >50){
                showToast("最多选择50个好友")
            }else{
                commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_create_title_list), 2)
                val  layoutParams = findViewById<RecyclerView>(R.id.tm_create_title_list).getLayoutParams();
                // The strip is 50dp per chip up to 4 chips and is capped at 200dp: 3 checked gives
                // 150dp, and 6 checked gives 200dp.
                if(list.size > 4){
                    layoutParams.width =DensityUtil.dip2px(this,200);
                }else{
                    layoutParams.width =DensityUtil.dip2px(this,list.size * 50);
                }
                findViewById<RecyclerView>(R.id.tm_create_title_list).setLayoutParams(layoutParams)
                val  adapter = CreateGroupFriendAdapter(this,list)
                findViewById<RecyclerView>(R.id.tm_create_title_list).setAdapter(adapter)
                // Scrolls to the newest chip, and the button label shows the current count, which
                // can be 0 when every check has been removed.
                findViewById<RecyclerView>(R.id.tm_create_title_list).scrollToPosition(adapter.itemCount -1)
                findViewById<TextView>(R.id.tm_create_addbutton).setText("立即邀请（" + list.size + "）")
            }
        }
    }
}
