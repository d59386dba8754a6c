/*
 * Shows the signed-in user's friends, sorted and grouped by initial letter, so one friend can be
 * picked to share a goods or store detail with. initDefaultData reads the launch extras first.
 * getData then POSTs for the friend list. On a non-empty reply, setThisData copies the contacts
 * into namelist, sorts them, wires the RecyclerView with dividers, sticky headers and the adapter,
 * and fills the letter wheel. The wheel and the adapter keep each other in step: picking a letter
 * scrolls the list, and the adapter reports letters back through _ABC_Callbacl to move the wheel.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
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
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.setting.SettingFriendModel
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

/**
 * Implements the adapter's ABC_Listener so the adapter can push the current letter back to this
 * screen.
 */
class SingleSelectFriendActivityToShare : BaseActivity(), SelectSingleFriendToShareFileAdapter.ABC_Listener {
    var _adapter: SelectSingleFriendToShareFileAdapter? = null
    internal var items: List<String> = Arrays.asList<String>("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    /**
     * Distinct initial letters in namelist order, built by selectData; it is null until
     * setThisData has run, so _ABC_Callbacl needs that to have happened first.
     */
    internal var _new_items: List<String>? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Only one of these two models is set, chosen by ActivityType in initDefaultData.
     */
    var _ShopGoodsDetailModel: ShopGoodsDetailModel? = null
    var _NewStoreDetailTopModel: NewStoreDetailTopModel? = null
    var ActivityType: String? = null
    private var _type: String? = null
    /**
     * Entries are appended and never cleared, so each run of setThisData adds the whole friend
     * list again.
     */
    private val namelist: ArrayList<ContactsBean> = ArrayList()
    /**
     * Guards the sticky header decoration so it is added only once.
     */
    var isfirsts = true
    /**
     * Replaced by the server's friendList in dealMessage before setThisData reads it.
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

    /**
     * Expects _contactsBean to be non-null and non-empty; dealMessage checks this before calling.
     */
    fun setThisData() {
        run {
            var i = 0
            val size = _contactsBean!!.size
            while (i < size) {
                val userName = _contactsBean!![i].userName
                val friendId = _contactsBean!![i].friendId
                val headImgUrl = _contactsBean!![i].headImgUrl
                val gender = _contactsBean!![i].gender
                val userCode = _contactsBean!![i].userCode
                val status = _contactsBean!![i].status
                val updateType = _contactsBean!![i].updateType
                // Builds a fresh ContactsBean per friend, so later sorting of namelist leaves the
                // server list's order untouched.
                namelist.add(ContactsBean(userName, friendId, headImgUrl, gender, userCode, status, updateType, ""))
                i++
            }
        }


        // Sorts by ContactsBean's own ordering. This must happen before selectData so the wheel
        // letters follow the list order.
        namelist.sort()
        val itemDecoration = DividerDecoration.Builder(this).setHeight(R.dimen.default_divider_height).setColorResource(R.color.deliver).build()
        layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).layoutManager = layoutManager
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).setHasFixedSize(true)
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).addItemDecoration(itemDecoration)
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll callback, even one with zero dx and dy, sets the adapter's isfirst flag
            // to true.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                _adapter?.isfirst = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        // "1" picks the goods model; any other value, including null, picks the store model.
        if (ActivityType == "1") {
            _adapter = SelectSingleFriendToShareFileAdapter(this, namelist, _ShopGoodsDetailModel)
        } else {
            _adapter = SelectSingleFriendToShareFileAdapter(this, namelist, _NewStoreDetailTopModel)
        }
        if (_adapter != null) {
            _adapter!!.setABC_Listener(this)
        }
        // The adapter also supplies the headers; the decoration goes in at index 1, after the
        // divider at index 0.
        val headersDecor = StickyHeaderDecoration(_adapter)
        (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).adapter = _adapter
        if (isfirsts) {
            (findViewById(R.id.tm_friend_recyclerview) as RecyclerView).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        selectData()
        (findViewById(R.id.tm_friend_wheelview) as MyWheelView).offset = 4
        (findViewById(R.id.tm_friend_wheelview) as MyWheelView).setItems(_new_items)

        (findViewById(R.id.tm_friend_wheelview) as MyWheelView).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            // Scans namelist for the first contact whose initial equals the chosen letter and asks
            // the adapter for that section's position. For example, with item "C" and pinyin
            // values Anna, Chen, Cui, index 1 matches and the code calls
            // getPositionForSection('C').
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    // scroll to the first contact whose initial matches the selected letter
                    var i = 0
                    val size = namelist.size
                    while (i < size) {
                        // Reads the first pinyin character, so every contact needs a non-empty
                        // pinyin.
                        if (item == ("" + namelist[i].pinyin!![0].toString())) {
                            val position: Int? = if (_adapter != null) {
                                _adapter!!.getPositionForSection(namelist[i].pinyin!![0])
                            } else {
                                null
                            }
                            // A position of -1 means the adapter has no such section, and the
                            // scroll is skipped.
                            if (position == null || position != -1) {
                                layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                            }
                            // Stops after the first match, so later contacts with the same letter
                            // are not checked.
                            return
                        }
                        i++
                    }
                }
            }
        })
    }

    /**
     * Moves the wheel only when the adapter's letter is among the letters present; otherwise
     * nothing happens.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            (findViewById(R.id.tm_friend_wheelview) as MyWheelView).setSeletion(_new_items!!.indexOf(name))
        }
    }

    /**
     * Takes the first pinyin character of each sorted contact, then drops repeats while keeping
     * their first-seen order. For example, A, A, B, D, D becomes A, B, D.
     */
    private fun selectData() {
        val nemList: ArrayList<String> = ArrayList()
        var i = 0

        while (i < namelist.size) {
            nemList.add("" + namelist[i].pinyin!![0].toString())
            i++
        }
        val hs = LinkedHashSet<String>(nemList)
        _new_items = ArrayList(hs)
    }

    /**
     * The matching model extra must be present, because a missing one makes the non-null cast
     * throw.
     */
    override fun initDefaultData(intent: Intent) {
        ActivityType = intent.getStringExtra("_ActivityType")
        if (ActivityType == "1") {
            _ShopGoodsDetailModel = intent.getSerializableExtra("_ShopGoodsDetailModel") as ShopGoodsDetailModel
        } else {
            _NewStoreDetailTopModel = intent.getSerializableExtra("_NewStoreDetailTopModel") as NewStoreDetailTopModel
        }
    }

    /**
     * Posts userId to the friend-list endpoint and parses the reply into a SettingFriendModel; the
     * loading dialog is handed to the handler.
     */
    private fun getSupportData() {
        val dialog = CommomUtil.getIns().showLoadDialog()
        val utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "backer/getmyfriendlist")
                .setParams("userId", userId).setMode(HttpUtils.Mode.Object).setClass(SettingFriendModel::class.java)
        utils.post(object : HttpHandler(dialog) {
            // Only shows a toast; both layouts keep their current visibility.
            override fun hasNoData() {
                showToast("您还没添加任何好友")
            }

            override fun hasError() {}
            override fun dealMessage(msg: Message) {
                val model = msg.obj as SettingFriendModel
                // A null model and an empty friend list both end in the no-data layout.
                if (model != null) {
                    _contactsBean = model.friendList
                    // Builds the list before revealing the data layout, so the adapter is in place
                    // when it becomes visible.
                    if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                        setThisData()
                        (findViewById(R.id.tm_friend_data) as LinearLayout).visibility = View.VISIBLE
                        (findViewById(R.id.tm_friend_nodata) as LinearLayout).visibility = View.GONE
                    } else {
                        (findViewById(R.id.tm_friend_data) as LinearLayout).visibility = View.GONE
                        (findViewById(R.id.tm_friend_nodata) as LinearLayout).visibility = View.VISIBLE
                    }
                } else {
                    (findViewById(R.id.tm_friend_data) as LinearLayout).visibility = View.GONE
                    (findViewById(R.id.tm_friend_nodata) as LinearLayout).visibility = View.VISIBLE
                }
            }
        })
    }
}
