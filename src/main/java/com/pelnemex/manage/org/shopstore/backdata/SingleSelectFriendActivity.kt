/*
 * Shows the user's friends, fetched from the server, as a sorted list with sticky letter headers
 * and a wheel of initial letters for jumping through it. initDefaultData stores the intent's
 * xlsModel and type, and getData starts the friend-list request. On success setThisData fills
 * namelist, sorts it, wires the RecyclerView and adapter, then selectData derives the wheel
 * letters. Picking a wheel letter scrolls the list, and the adapter's _ABC_Callbacl moves the
 * wheel back to match, so namelist, _new_items and layoutManager are shared by both directions.
 */
package com.pelnemex.manage.org.shopstore.backdata

import android.content.Context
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
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.setting.SettingFriendModel
import com.pelnemex.manage.org.shopstore.backdata.adapter.SelectSingleFriendToSendFileAdapter
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel

import kotlinx.android.synthetic.main.tm_friend_send_card.*

class SingleSelectFriendActivity : BaseActivity(), SelectSingleFriendToSendFileAdapter.ABC_Listener {
    // Raw friend list from the server, replaced on each successful response before setThisData
    // copies it.
    private var _contactsBean: ArrayList<ContactsBean>? = ArrayList<ContactsBean>()
    // Rows handed to the adapter, sorted in place by ContactsBean's own ordering.
    private val namelist = ArrayList<ContactsBean>()
    var _adapter: SelectSingleFriendToSendFileAdapter? = null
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

    // Copies each server bean field by field into a new ContactsBean in namelist, then builds the
    // list UI and the letter wheel from that data.
    fun setThisData() {
        var i = 0
        val size = _contactsBean!!.size
        while (i < size) {
            val userName: String? = _contactsBean!!.get(i).userName
            val friendId: String? = _contactsBean!!.get(i).friendId
            val headImgUrl: String? = _contactsBean!!.get(i).headImgUrl
            val gender: String? = _contactsBean!!.get(i).gender
            val userCode: String? = _contactsBean!!.get(i).userCode
            val status: Int? = _contactsBean!!.get(i).status
            val updateType: String? = _contactsBean!!.get(i).updateType
            val bean = ContactsBean(userName, friendId, headImgUrl, gender, userCode, status, updateType, "")
            namelist.add(bean)
            i++
        }
        // sort() uses ContactsBean's compareTo, so contacts with the same initial are expected to
        // end up next to each other for the header and section lookups.
        namelist.sort()
        val context: Context = this
        val decoration: DividerDecoration = DividerDecoration.Builder(context).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(context)
        tm_friend_recyclerview.setLayoutManager(layoutManager)
        tm_friend_recyclerview.setHasFixedSize(true)
        tm_friend_recyclerview.addItemDecoration(decoration)
        tm_friend_recyclerview.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
        tm_friend_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll movement sets the adapter's isfirst flag to true.
                _adapter?.isfirst = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }


        })
        // xlsModel and type are lateinit, so initDefaultData must have run first or reading them
        // throws UninitializedPropertyAccessException.
        _adapter = SelectSingleFriendToSendFileAdapter(context, namelist, xlsModel,type)
        _adapter?.setABC_Listener(this)
        val rvAdapter: StickyHeaderAdapter<*>? = _adapter
        val headersDecor: StickyHeaderDecoration = StickyHeaderDecoration(rvAdapter)
        tm_friend_recyclerview.setAdapter(_adapter)
        // Adds the sticky header decoration only on the first call per instance, at index 1, after
        // the divider added above.
        if (isfirsts == true) {
            tm_friend_recyclerview.addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Must run before setItems, because _new_items stays null until selectData fills it.
        selectData()
        tm_friend_wheelview.setOffset(4)
        tm_friend_wheelview.setItems(_new_items)
        tm_friend_wheelview.setOnWheelViewListener(object :MyWheelView.OnWheelViewListener(){
            // Scroll the list to the first contact whose pinyin initial matches the selected letter
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist.indices) {
                        // Matches the wheel letter against the first character of each contact's
                        // pinyin; e.g. item "B" stops at the first contact whose pinyin starts
                        // with 'B'. A null or empty pinyin throws here.
                        if (item == "" + namelist[i].pinyin!![0]) {
                            var integer: Int? = null
                            if (_adapter != null) {
                                integer = _adapter?.getPositionForSection(namelist[i].pinyin!![0])!!
                            }
                            // A section position of -1 means no row belongs to that letter, so no
                            // scroll happens.
                            if (integer != -1) {
                                layoutManager!!.scrollToPositionWithOffset(integer!!, 0)
                            }
                            // Only the first matching contact is used, since its section position
                            // covers the whole letter group.
                            break
                        }
                    }
                }
            }
        })
    }

    // Called by the adapter with a letter; the wheel moves only if that letter exists, e.g. with
    // _new_items ["A","C"], name "C" selects index 1.
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            tm_friend_wheelview.setSeletion(_new_items!!.indexOf(name))
        }
    }

    lateinit var xlsModel: XLSModel
    lateinit var type: String
    var layoutManager: LinearLayoutManager? = null
    internal var items: List<String> = listOf("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    internal var _new_items: List<String>? = null
    var isfirsts = true
    // Collects the first pinyin character of every contact. The LinkedHashSet drops duplicates and
    // keeps first-seen order, so sorted initials A, A, C give ["A","C"].
    private fun selectData() {
        val names: MutableList<String> = ArrayList<String>()
        for (i in namelist.indices) {
            names.add("" + namelist[i].pinyin!![0])
        }
        val set: Set<String> = LinkedHashSet<String>(names)
        _new_items = ArrayList<String>(set)
    }

    // The cast throws if the "xlsModel" extra is missing or has another type.
    override fun initDefaultData(intent: Intent) {
        xlsModel = intent.getSerializableExtra("xlsModel") as XLSModel
        type=intent.getStringExtra("type")
    }

    // Posts userId to the friend-list endpoint built with port argument 8090 and parses the reply
    // as one SettingFriendModel; the loading dialog is passed to the handler.
    private fun getSupportData() {
        val loadingDialog = CommomUtil.getIns().showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/getmyfriendlist")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SettingFriendModel::class.java)
                .post(object : HttpHandler(loadingDialog){
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as SettingFriendModel
                        if (model != null) {
                            _contactsBean = model.friendList
                            // A non-empty friend list builds the list and shows the data view; an
                            // empty list shows the no-data view instead.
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

                    // Called when the server reports no data; only a toast is shown and the views
                    // keep their current visibility.
                    override fun hasNoData() {
                        showToast("您还没添加任何好友")
                    }
                })
    }
}
