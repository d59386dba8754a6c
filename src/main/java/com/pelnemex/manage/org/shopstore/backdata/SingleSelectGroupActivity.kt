/*
 * Shows a store's team groups as a sorted list with sticky letter headers, plus a letter wheel for
 * jumping between sections. initDefaultData must run first: it fills the lateinit xlsModel and
 * type, which setThisData hands to the adapter. getData posts the request, and a non-empty reply
 * runs setThisData. That method copies the entries into namelist, sorts them, wires the
 * RecyclerView and adapter, and derives the wheel letters through selectData. Choosing a wheel
 * letter scrolls the list, and the adapter reports letters back through _ABC_Callbacl, which moves
 * the wheel.
 */
package com.pelnemex.manage.org.shopstore.backdata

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
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.backdata.adapter.SelectSingleGroupToSendFileAdapter
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel

import io.paperdb.Paper

class SingleSelectGroupActivity : BaseActivity(), SelectSingleGroupToSendFileAdapter.ABC_Listener {
    /**
     * Sorted copies backing the adapter and the wheel lookups; setThisData only appends to it.
     */
    private val namelist = ArrayList<ContactsBean>()

    var _adapter: SelectSingleGroupToSendFileAdapter? = null
    private var _type: String? = null
    var layoutManager: LinearLayoutManager? = null


    lateinit var xlsModel: XLSModel

    lateinit var type: String

    /**
     * Fixed "#" plus A–Z list; the wheel is fed _new_items instead, which holds only letters that
     * occur.
     */
    internal var items: List<String> = listOf(
            "#",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    )

    /**
     * Ensures the sticky header decoration is added at most once, even if setThisData runs again
     * on the same RecyclerView.
     */
    var isfirsts = true
    private var _contactsBean: ArrayList<ContactsBean> = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_friend_send_card)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this@SingleSelectGroupActivity)
        titleLayout.setDefault("好友选择")
    }

    override fun getData() {
        getSupportData()
    }


    fun setThisData() {
        val arrayList = _contactsBean

        // Each fetched bean is copied field by field into a new ContactsBean with an empty pinyin
        // argument. The wheel and section code later reads the first pinyin character from these
        // copies.
        for (index in arrayList.indices) {
            val userName = arrayList[index].userName
            val userId = arrayList[index].userId
            val headImgUrl = arrayList[index].headImgUrl
            val gender = arrayList[index].gender
            val userCode = arrayList[index].userCode
            val status = arrayList[index].status
            val updateType = arrayList[index].updateType
            val pinyin = ""
            val bean = ContactsBean(userName, userId, headImgUrl, gender, userCode, status, updateType, pinyin)
            namelist.add(bean)
        }

        // Uses ContactsBean's natural ordering, so entries sharing a first letter end up adjacent;
        // section lookups and selectData's letter order depend on this.
        namelist.sort()
        val decoration = DividerDecoration.Builder(
                this@SingleSelectGroupActivity
        )
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()
        layoutManager = LinearLayoutManager(this@SingleSelectGroupActivity)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this@SingleSelectGroupActivity))
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview)
                .addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            // Any scroll movement sets the adapter's isfirst flag; what that flag
                            // changes lives in the adapter.
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                if (_adapter != null) {
                                    _adapter!!.isfirst = true
                                }
                            }

                            override fun onScrollStateChanged(
                                    recyclerView: RecyclerView,
                                    newState: Int
                            ) {

                            }
                        })

        // One adapter instance acts both as the list adapter and as the header source for
        // StickyHeaderDecoration, so headers and rows come from the same data.
        val adapter: StickyHeaderAdapter<*> =
                SelectSingleGroupToSendFileAdapter(this@SingleSelectGroupActivity, namelist, xlsModel, type).also {
                    _adapter = it
                }

        _adapter?.setABC_Listener(this)
        val headersDecor = StickyHeaderDecoration(adapter)
        findViewById<RecyclerView>(R.id.tm_friend_recyclerview).adapter = _adapter
        if (isfirsts) {
            // Index 1 places the header decoration after the divider decoration added above.
            findViewById<RecyclerView>(R.id.tm_friend_recyclerview).addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Has to run after namelist is filled and before setItems, which reads _new_items.
        selectData()
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOffset(4)
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setItems(_new_items)

        // Jumps the list to the first contact whose pinyin starts with the selected letter
        findViewById<MyWheelView>(R.id.tm_friend_wheelview).setOnWheelViewListener(object :
                MyWheelView.OnWheelViewListener() {
            override fun onSelected(
                    selectedIndex: Int,
                    item: String
            ) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    // Finds the first sorted entry whose pinyin starts with the chosen letter,
                    // asks the adapter for that section's position and scrolls it to the top with
                    // offset 0. Choosing "B", for example, puts the first B entry at the top of
                    // the list. The break stops after the first match.
                    for (i in namelist.indices) {
                        if (item == namelist[i].pinyin!![0].toString() + "") {
                            val integer = _adapter?.getPositionForSection(
                                    namelist[i].pinyin!![0]
                            )
                            // A position of -1 from the adapter means no section, and the scroll
                            // is skipped.
                            if (integer == null || integer != -1) {
                                layoutManager!!.scrollToPositionWithOffset(
                                        integer!!,
                                        0
                                )
                            }
                            break
                        }
                    }
                }
            }
        })
    }

    /**
     * The adapter calls this with a letter, and the wheel moves to that letter's index. With
     * _new_items = [A, C, F], name "C" selects index 1; letters that are not in the list are
     * ignored.
     */
    override fun _ABC_Callbacl(
            name: String
    ) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_friend_wheelview)
                    .setSeletion(_new_items!!.indexOf(name))
        }
    }

    internal var _new_items: List<String>? = null

    /**
     * Collects the first pinyin character of every sorted entry, then a LinkedHashSet removes
     * duplicates while keeping first-seen order, so firsts a, b, b, d become [a, b, d].
     */
    private fun selectData() {
        var list = ArrayList<String>()
        for (i in namelist.indices) {
            list.add("" + namelist[i].pinyin!![0])
        }

        val set = LinkedHashSet(list)
        _new_items = ArrayList(set)
    }

    /**
     * Both extras are cast without a null check, so starting the activity without them fails here.
     */
    override fun initDefaultData(intent: Intent) {
        xlsModel = intent.getSerializableExtra("xlsModel") as XLSModel
        type = intent.getStringExtra("type") as String
    }

    private fun getSupportData() {
        val loadDialog = CommomUtil.getIns().showLoadDialog()
        // The request carries the userId and the storeId read from the Paper entry
        // "ShopStoreModel"; the !! chain throws if that entry or its nested store fields are
        // missing. List mode with ContactsBean makes msg.obj a list of ContactsBean.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/queryTeamGroupList")
            .setParams("userId",userId , "storeId", Paper.book().read<ShopStoreModel>("ShopStoreModel")!!.storeInfo!!.storeId!!)
            .setMode(HttpUtils.Mode.List)
            .setClass(ContactsBean::class.java)
            .post(object : HttpHandler(loadDialog) {
                override fun dealMessage(msg: Message) {
                    // An empty or missing list shows the no-data panel instead of the list.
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

                // Handled the same way as an empty reply: the data panel is hidden and the empty
                // panel is shown.
                override fun hasNoData() {
                    findViewById<LinearLayout>(R.id.tm_friend_data).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tm_friend_nodata).visibility = View.VISIBLE
                }

                // On error, neither panel's visibility is changed.
                override fun hasError() {

                }

            })
    }
}
