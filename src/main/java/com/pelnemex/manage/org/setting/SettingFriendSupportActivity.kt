/*
 * Loads the logged-in user's friend list from the server and shows it as a sorted list with sticky
 * letter headers beside a letter wheel, then posts the chosen friend back as the user's supporter.
 * getData checks login and calls getSupportData. On success, setThisData copies each friend into
 * namelist, sorts it, builds the RecyclerView and adapter, and calls selectData to derive the
 * wheel's letters. The adapter reports the visible header letter through _ABC_Callbacl, which
 * moves the wheel, and reports the tapped friend through getFriendId. The title's right button
 * then sends that id via chooseTheSup.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.os.Message
import android.view.View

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
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout

import java.util.Arrays

import kotlinx.android.synthetic.main.tm_friend_supporter.*

class SettingFriendSupportActivity : BaseActivity(), SettingFriendSupportAdapter.ABC_Listener, SettingFriendSupportAdapter.FriendIdListener {

    private var _type: String? = null

    var _adapter: SettingFriendSupportAdapter? = null
    // Distinct first pinyin characters of namelist, in list order; selectData fills it, and the
    // wheel and _ABC_Callbacl read it, so it stays null until the list has loaded.
    internal var _new_items: List<String>? = null
    private val namelist = ArrayList<ContactsBean>()//联系人好友列表
    private val mynamelist = ArrayList<ContactsBean>()
    var layoutManager: LinearLayoutManager? = null  //layout管理器
    internal var items: List<String> = Arrays.asList(
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z")

    // Stays empty until the adapter calls getFriendId; chooseTheSup refuses to post while it is
    // empty.
    var friendIdForSup: String = ""

    // Ensures the sticky-header decoration is added only once, even if setThisData runs again.
    var isfirsts: Boolean = true

    override fun setRootView() {
        setContentView(R.layout.tm_friend_supporter)

    }


    //初始化
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("好友支持")
        titleLayout.initRightButton1("完成", 0, View.OnClickListener {
            chooseTheSup()
        })
    }

    // The fetch runs only when checkLogin returns true; otherwise the list is never filled.
    override fun getData() {
        if (checkLogin()) {
            getSupportData()
        }
    }

    override fun initDefaultData(intent: Intent?) {

    }

    private var _contactsBean: ArrayList<ContactsBean>? = ArrayList()

    fun setThisData() {
        for (i in _contactsBean!!.indices) {
            // Builds a new ContactsBean from each server bean's fields with an empty last
            // argument, so the adapter shows these copies rather than the server objects.
            val bean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].friendId, _contactsBean!![i].headImgUrl, _contactsBean!![i].gender, _contactsBean!![i].userCode, _contactsBean!![i].status, _contactsBean!![i].updateType, "")
            namelist!!.add(bean)
        }
        // Uses ContactsBean's own ordering; selectData and the wheel lookup below rely on this
        // order so that letters and sections line up.
        namelist.sort()
        val divider = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()

        layoutManager = LinearLayoutManager(this)
        tm_friend_recyclerview.layoutManager = layoutManager
        tm_friend_recyclerview.setHasFixedSize(true)
        tm_friend_recyclerview.addItemDecoration(divider)

        tm_friend_recyclerview.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        tm_friend_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (_adapter != null)
                    // Any scroll movement sets the adapter's isfirst flag back to true.
                    _adapter!!.isfirst = true
            }
        })

        _adapter = SettingFriendSupportAdapter(this, namelist)
        _adapter?.setABC_Listener(this)
        _adapter?.setFriendIdListener(this)

        val decoration = StickyHeaderDecoration(_adapter as StickyHeaderAdapter<*>?)
        tm_friend_recyclerview.adapter = _adapter
        if (isfirsts) {
            // Index 1 places the sticky headers after the divider decoration added above.
            tm_friend_recyclerview.addItemDecoration(decoration, 1)
            isfirsts = false
        }

        // Must run after the sort so that _new_items follows list order, and before the wheel is
        // given its items.
        selectData()
        tm_friend_wheelview.setOffset(4)
        tm_friend_wheelview.items = _new_items
        tm_friend_wheelview.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Finds the first friend whose pinyin starts with the selected letter;
                        // because namelist is sorted, that is the start of the letter's section.
                        // For example, selecting "B" stops at the first entry whose pinyin begins
                        // with B.
                        if (item == "" + namelist[i].pinyin!![0]) {

                            var integer: Int? = null
                            if (_adapter != null)
                                integer = _adapter?.getPositionForSection(namelist[i].pinyin!![0])

                            // A result of -1 means the adapter has no such section, and the list
                            // stays where it is; either way the loop returns after the first
                            // match.
                            if (integer != -1) {

                                layoutManager!!.scrollToPositionWithOffset(integer!!, 0)
                            }
                            return
                        }
                    }
                }
            }
        })
    }

    // Moves the wheel to the letter's index in _new_items and ignores letters that are absent;
    // with ["A","C","L"], "C" selects index 1.
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            tm_friend_wheelview.setSeletion(_new_items!!.indexOf(name))
        }
    }

    override fun getFriendId(friendId: String) {
        friendIdForSup = friendId
    }

    private fun selectData() {
        val list1 = ArrayList<String>()
        for (i in namelist.indices) {
            list1.add("" + namelist[i].pinyin!![0])
        }

        // LinkedHashSet drops repeats but keeps first-seen order, so ["A","A","C","L","L"] becomes
        // ["A","C","L"].
        val listWithoutDup = LinkedHashSet(list1)// 去除重复
        _new_items = ArrayList(listWithoutDup)
    }


    //选择好友支持
    private fun chooseTheSup() {
        if (friendIdForSup.isEmpty()) {
            showToast("请先选择好友")
            return
        }
        // Posts userId and the chosen friendId in Flag mode. Only dealMessage reacts, by showing a
        // toast and closing the screen; the no-data and error callbacks do nothing.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/changebacker")
                .setParams("userId", userId,
                        "friendId", friendIdForSup)
                .setMode(HttpUtils.Mode.Flag).setClass(ContactsBean::class.java)
                .post(object : HttpHandler() {
                    override fun hasNoData() {

                    }

                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {
                        showToast("操作成功！")
                        finish()
                    }
                })
    }

    private fun getSupportData() {

        // The dialog is handed to HttpHandler together with the request.
        val dialog = CommomUtil.getIns().showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/getmyfriendlist")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object).setClass(SettingFriendModel::class.java)
                .post(object : HttpHandler(dialog) {
                    override fun hasNoData() {
                        showToast("您还没添加任何好友")
                    }

                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {
                        // The handler receives a SettingFriendModel because the request sets
                        // Object mode with that class.
                        var settingFriendModel = msg.obj as SettingFriendModel
                        if (settingFriendModel != null) {
                            _contactsBean = settingFriendModel.friendList
                            // An empty or missing friendList shows the no-data view instead of
                            // building the list, so setThisData and the wheel are never set up in
                            // that case.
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
                })
    }
}
