/*
 * Lets the user pick a friend to send the card of the "toSomebody" person to. The friend list is
 * sorted and grouped under sticky initial-letter headers. getData posts a request for the user's
 * friend list. When friends come back, setThisData copies them into namelist, sorts them and wires
 * the RecyclerView to a ChooseSingleFriendAdapter. selectData then builds the distinct initials
 * that feed the MyWheelView letter wheel. Choosing a wheel letter scrolls the list to that
 * letter's section. A letter reported by the adapter through _ABC_Callbacl moves the wheel the
 * other way.
 */
package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.friend.adapter.ChooseSingleFriendAdapter
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.setting.SettingFriendModel

class ChooseFriendToSendCardActivity:BaseActivity(),ChooseSingleFriendAdapter.ABC_Listener{

    var _adapter: ChooseSingleFriendAdapter? = null
    /**
     * Holds the distinct first pinyin letters of namelist, in sorted order. It stays null until
     * selectData runs, and _ABC_Callbacl throws if it is called before then.
     */
    internal var _new_items: List<String>? = null
    private var _type: String? = null
    private lateinit var friendInfo:FriendInfo
    var layoutManager: LinearLayoutManager? = null
    /**
     * Only setThisData adds to this list. The adapter receives this same list.
     */
    private val namelist = ArrayList<ContactsBean>()
    private val mynamelist = ArrayList<ContactsBean>()
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    var friendIdForSup = ""
    /**
     * Makes sure the sticky header decoration is attached only once, even if setThisData runs
     * again.
     */
    var isfirsts = true
    /**
     * Starts empty and is replaced by the server's friendList.
     */
    private var _contactsBean: ArrayList<ContactsBean>? = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_friend_send_card)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友选择")
    }

    override fun getData() {
        getSupportData()
    }

    fun setThisData(){
        // Each server entry is rebuilt as a new ContactsBean with an empty last argument before it
        // goes into namelist.
        for (i in 0 until _contactsBean!!.size){
            val userName = _contactsBean!![i].userName
            val friendId = _contactsBean!![i].friendId
            val headImgUrl = _contactsBean!![i].headImgUrl
            val gender = _contactsBean!![i].gender
            val userCode = _contactsBean!![i].userCode
            val status = _contactsBean!![i].status
            val updateType = _contactsBean!![i].updateType
            val thisBean = ContactsBean(userName,friendId,headImgUrl,gender,userCode,status,updateType,"")
            namelist.add(thisBean)
        }
        // Sorting uses ContactsBean's own ordering. The wheel letters in _new_items follow this
        // order.
        namelist.sort()
        val ctx = this
        val dividerDecoration = DividerDecoration.Builder(ctx)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        layoutManager = LinearLayoutManager(ctx)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(dividerDecoration)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(ctx))
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                _adapter?.isfirst = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
        //实现自定义的悬浮条目
        _adapter = ChooseSingleFriendAdapter(ctx, namelist,friendInfo)
        _adapter?.setABC_Listener(this)
        // The cast needs the adapter to implement StickyHeaderAdapter, otherwise it throws
        // ClassCastException.
        val headersDecor = StickyHeaderDecoration(_adapter as StickyHeaderAdapter<*>)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter = _adapter
        if (isfirsts){
            // Index 1 places the header decoration after the divider decoration added earlier at
            // index 0.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // selectData has to run after namelist is filled and before setItems reads _new_items.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).offset = 4
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Finds the first friend whose pinyin starts with the chosen letter, then
                        // returns, so at most one scroll happens per selection. A null pinyin
                        // throws here.
                        if (item == "" + namelist[i].pinyin!![0]) {
                            // Asks the adapter for the list position of that letter's section
                            // header.
                            val position = _adapter?.getPositionForSection(namelist[i].pinyin!![0])
                            if (position == null || position != -1)//这个地方使用头部进行定位，有多个的话只能定位到组内的第一个
                                layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                            return
                        }

                    }
                }
            }
        })
    }


    override fun _ABC_Callbacl(name: String) {
        // Only letters that appear in the list move the wheel. With letters [A, C, W], "C" selects
        // index 1 and "B" is ignored.
        if (_new_items!!.contains(name)) {//子字母中才进行滚动(部分区域连续,部分区域跳跃)
            findViewById<MyWheelView>(R.id.tm_friend_wheelview).seletion = _new_items!!.indexOf(name)
        }
    }

    private fun selectData() {
        val ids = ArrayList<String>()
        for (i in 0 until namelist.size) {
            // Takes one character per friend. A null pinyin throws here.
            ids.add("" + namelist[i].pinyin!![0])
        }
        // The LinkedHashSet drops repeats but keeps first-seen order, so [A, C, C, W] becomes [A,
        // C, W].
        val linkedHashSet = LinkedHashSet(ids)
        _new_items = ArrayList(linkedHashSet)
    }

    override fun initDefaultData(intent: Intent?) {
        // Throws if the intent or the extra is missing, or if the extra is not a FriendInfo. The
        // lateinit friendInfo has to be set before setThisData builds the adapter.
        friendInfo = intent!!.getSerializableExtra("toSomebody") as FriendInfo
    }
    private fun getSupportData(){
        val dialog = CommomUtil.getIns().showLoadDialog()
        // Posts the userId to backer/getmyfriendlist on the port-8090 base URL. The reply is
        // parsed as a single SettingFriendModel object.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/getmyfriendlist")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SettingFriendModel::class.java)
                .post(object : HttpHandler(dialog) {
                    override fun hasNoData() {
                        // Only shows a toast, so the data and empty layouts keep their current
                        // visibility.
                        showToast("您还没添加任何好友")
                    }

                    override fun hasError() {

                    }

                    override fun dealMessage(msg: Message) {
                        val data = msg.obj as SettingFriendModel
                        if (data != null){
                            _contactsBean = data.friendList
                            // A non-empty list fills the screen, shows the data layout and hides
                            // the empty view. An empty list does the reverse.
                            if (CcStringUtil.checkListNotEmpty(_contactsBean)){
                                setThisData()
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.GONE
                            }else{
                                findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                            }
                        }else{
                            findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                        }
                    }

                })
    }
}
