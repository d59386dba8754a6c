/*
 * Lists the current user's friends in a sorted, sectioned list, with a side wheel of initials for
 * jumping between sections. getData posts the user id to the friend-list endpoint. When the reply
 * holds friends, setThisData copies them into namelist, sorts them, sets up the RecyclerView and
 * adapter, and fills the wheel with the distinct initials. Choosing an initial on the wheel
 * scrolls the list to that section. The adapter, registered as the listener, passes names to
 * _ABC_Callbacl, which moves the wheel to match.
 */
package com.pelnemex.manage.org.conversation.plugins

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.conversation.ChooseSingleCardAdapter
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.setting.SettingFriendModel

import kotlinx.android.synthetic.main.tm_friend_send_card.*

import java.util.Collections

/**
 * Activity - 选择名片的好友数据
 */

class ChooseCardToSendActivity : BaseActivity(), ChooseSingleCardAdapter.ABC_Listener {
    private var _type: String? = null
    /**
     * Stays null until the first non-empty reply reaches setThisData, so the scroll listener and
     * the wheel callback reach it only through null-safe access.
     */
    var _adapter: ChooseSingleCardAdapter? = null
    /**
     * Holds the distinct first pinyin letters of namelist, in list order. selectData builds it
     * before the wheel reads it.
     */
    internal var _new_items: List<String>?= null
    /**
     * Set from the intent in initDefaultData. It must be set before setThisData runs, or reading
     * this lateinit property throws.
     */
    private lateinit var friendInfo: FriendInfo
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

    var layoutManager : LinearLayoutManager? = null
    private val namelist = ArrayList<ContactsBean>()
    private val mynamelist = ArrayList<ContactsBean>()
    internal var items = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Makes sure the sticky header decoration is added only once, even if setThisData runs again.
     */
    var isfirsts = true

    /**
     * Runs only after a non-empty friend list arrives. It appends to namelist without clearing it
     * first.
     */
    fun setThisData(){
        for (i in 0 until _contactsBean.size) {
            val userName = _contactsBean[i].userName
            val friendId = _contactsBean[i].friendId
            val headImgUrl = _contactsBean[i].headImgUrl
            val gender = _contactsBean[i].gender
            val userCode = _contactsBean[i].userCode
            val status = _contactsBean[i].status
            val updateType =_contactsBean[i].updateType
            // Builds a new bean from the reply's fields with an empty last argument, so namelist
            // holds its own instances.
            val ContactsBean = ContactsBean(userName, friendId, headImgUrl, gender, userCode,status,updateType,"")
            namelist.add(ContactsBean)
        }
        // The order comes from ContactsBean's compareTo. The section headers and the wheel's
        // initials both follow this order.
        Collections.sort(namelist)
        var dividerDecoration = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        layoutManager = LinearLayoutManager(this)
        tm_friend_recyclerview.layoutManager = layoutManager
        tm_friend_recyclerview.setHasFixedSize(true)
        tm_friend_recyclerview.addItemDecoration(dividerDecoration)
        tm_friend_recyclerview.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        tm_friend_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (_adapter != null) {
                    _adapter!!.isfirst = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
        _adapter = ChooseSingleCardAdapter(this, namelist,friendInfo)
        _adapter?.setABC_Listener(this)
        val headersDecor = StickyHeaderDecoration(_adapter)
        tm_friend_recyclerview.adapter = _adapter


        // Inserts the header decoration at index 1, after the divider added above.
        if (isfirsts){
            tm_friend_recyclerview.addItemDecoration(headersDecor, 1)
            isfirsts = false
        }

        // Must run before setItems, which force-unwraps _new_items.
        selectData()
        tm_friend_wheelview.setOffset(4)
        tm_friend_wheelview.setItems(_new_items!!)
        // For example, with initials A, B and Z, picking B finds the first contact whose pinyin
        // starts with B. The list then scrolls to the position the adapter reports for section
        // 'B', unless that position is -1.
        tm_friend_wheelview.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        if (item.equals("" + namelist.get(i).pinyin!![0])) {
                            var position: Int? = _adapter?.getPositionForSection(namelist.get(i).pinyin!![0])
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
     * Called by the adapter with a section name. Names that are not among the wheel's initials are
     * ignored.
     */
    override fun _ABC_Callbacl(name: String){
        if (_new_items!!.contains(name)){
            tm_friend_wheelview.setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * Every contact needs a non-null, non-empty pinyin here, because its first character is read
     * directly.
     */
    private fun selectData() {
        val list = ArrayList<String>()
        for (i in namelist.indices) {
            list.add("" + namelist[i].pinyin!![0])
        }
        // LinkedHashSet drops repeats but keeps first-seen order. Pinyin "AN", "AO", "BAI",
        // "ZHANG" give [A, B, Z].
        val newList = LinkedHashSet(list)
        val all = ArrayList(newList)
        _new_items = all
    }

    /**
     * 初始化默认数据
     */
    override fun initDefaultData(intent: Intent) {
        // Throws if the "toSomebody" extra is missing or is not a FriendInfo.
        friendInfo = intent.getSerializableExtra("toSomebody") as FriendInfo
    }
    private var _contactsBean: ArrayList<ContactsBean> = ArrayList()
    /**
     * Shows a loading dialog and hands it to the HttpHandler for the duration of the request.
     */
    private fun getSupportData() {
        val shopingDialog = CommomUtil.getIns().showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/getmyfriendlist")
                .setParams("userId", userId).setMode(HttpUtils.Mode.Object).setClass(SettingFriendModel::class.java).post(object : HttpHandler(shopingDialog) {
                    override fun hasNoData() {
                        showToast("您还没添加任何好友")
                    }
                    override fun dealMessage(msg: Message) {
                        val info = msg.obj as SettingFriendModel
                        if (info != null) {
                            // Assumes the reply always carries a friendList. Empty lists show the
                            // no-data view instead of the list.
                            _contactsBean = info.friendList!!
                            if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                                setThisData()
                                tm_friend_data.visibility = View.VISIBLE
                                tm_friend_nodata.visibility = View.GONE
                            } else {
                                tm_friend_data.visibility = View.GONE
                                tm_friend_nodata.visibility = View.VISIBLE
                            }
                        } else {
                            tm_friend_data.visibility = View.GONE
                            tm_friend_nodata.visibility = View.VISIBLE
                        }
                    }
                    override fun hasError() {
                    }
                })
    }


}
