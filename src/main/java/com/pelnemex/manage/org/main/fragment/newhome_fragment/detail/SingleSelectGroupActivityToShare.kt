/*
 * Fetches a contact list from the server and shows it in a RecyclerView with sticky headers,
 * alongside a wheel of initials used to jump through it. getData starts the POST in
 * getSupportData, and a non-empty reply reaches setThisData through dealMessage. setThisData
 * copies and sorts the contacts into namelist, builds the adapter with the model chosen in
 * initDefaultData, and fills the wheel from selectData. Wheel and list follow each other both
 * ways: picking a letter scrolls the list, and the activity is registered with the adapter as the
 * listener whose _ABC_Callbacl moves the wheel.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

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
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_friend_send_card.*

import java.util.Arrays

/**
 * Implements ABC_Listener so the adapter can hand a letter back through _ABC_Callbacl, which keeps
 * the wheel matching the list.
 */
class SingleSelectGroupActivityToShare : BaseActivity(), SelectSingleGroupToShareFileAdapter.ABC_Listener {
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

    private val namelist = ArrayList<ContactsBean>()

    var layoutManager: LinearLayoutManager? = null
    internal var items = Arrays.asList<String>(
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

    fun setThisData() {
        // Copies each fetched contact field by field into namelist, so the list and wheel below
        // work only on these copies.
        for (i in _contactsBean!!.indices) {
            val bean = ContactsBean(_contactsBean!![i].userName, _contactsBean!![i].userId,
                    _contactsBean!![i].headImgUrl, _contactsBean!![i].gender,
                    _contactsBean!![i].userCode, _contactsBean!![i].status,
                    _contactsBean!![i].updateType, "")
            this.namelist.add(bean)
        }
        // Sorting uses ContactsBean's own ordering, and selectData takes its initials in this
        // order, so the wheel's letters follow the sorted list.
        namelist.sort()
        val itemDecoration = DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()

        layoutManager = LinearLayoutManager(this)
        tm_friend_recyclerview!!.layoutManager = layoutManager
        tm_friend_recyclerview!!.setHasFixedSize(true)
        tm_friend_recyclerview!!.addItemDecoration(itemDecoration)
        tm_friend_recyclerview!!.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        tm_friend_recyclerview!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (null != _adapter) {
                    _adapter!!.isfirst = true
                }
            }
        })
        // ActivityType "1" gets the goods model; any other value, null included, gets the store
        // model, which is set only when initDefaultData saw "2".
        if (ActivityType == "1") {
            _adapter = SelectSingleGroupToShareFileAdapter(this, namelist, _ShopGoodsDetailModel)
        } else {
            _adapter = SelectSingleGroupToShareFileAdapter(this, namelist, _NewStoreDetailTopModel)
        }
        if (_adapter != null) {
            _adapter!!.setABC_Listener(this)
        }
        val headersDecor = StickyHeaderDecoration(_adapter)
        tm_friend_recyclerview!!.adapter = _adapter
        // The sticky header decoration is only added once
        if (isfirsts) {
            // Index 1 places the header decoration after the divider added above in the
            // RecyclerView's decoration list.
            tm_friend_recyclerview!!.addItemDecoration(headersDecor, 1)
            isfirsts = false
        }
        // Must run before setItems so that _new_items is filled when the wheel reads it.
        selectData()
        tm_friend_wheelview.setOffset(4)
        tm_friend_wheelview.setItems(_new_items)
        tm_friend_wheelview.setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (!CcStringUtil.checkNotEmpty(item)) {
                    return
                }
                // Scroll to the first contact whose initial matches the selected letter
                for (i in namelist.indices) {
                    // Matches the first sorted contact whose pinyin starts with the chosen letter,
                    // e.g. item "Z" matches pinyin "Zhang", then asks the adapter for that
                    // letter's list position.
                    if (item == "" + namelist[i].pinyin!![0]) {
                        var position: Int? = null
                        if (_adapter != null) {
                            position = _adapter!!.getPositionForSection(namelist[i].pinyin!![0])
                        }
                        if (position == null || position != -1)
                            layoutManager!!.scrollToPositionWithOffset(position!!, 0)
                        break
                    }
                }

            }
        })
    }

    override fun _ABC_Callbacl(name: String) {
        // A letter not among the initials leaves the wheel unchanged; because _new_items holds no
        // repeats, indexOf gives the wheel slot, e.g. ["A","C","Z"] with "C" selects 1.
        if (_new_items!!.contains(name)) {
            tm_friend_wheelview.setSeletion(_new_items!!.indexOf(name))
        }
    }

    internal var _new_items: MutableList<String>? = null

    // Collects the distinct initials of the contacts in list order
    private fun selectData() {
        val selectitems = ArrayList<String>()
        for (i in namelist.indices) {
            selectitems.add("" + namelist[i].pinyin!![0])
        }
        // Removes repeats but keeps first-seen order, e.g. A, A, C, Z, Z becomes A, C, Z; each
        // contact needs a non-empty pinyin for the character read above.
        val obj = LinkedHashSet(selectitems)
        _new_items = ArrayList(obj)
    }

    /**
     * Set to false after the sticky header decoration is added, so a later setThisData call does
     * not add a second one.
     */
    var isfirsts = true

    var _adapter: SelectSingleGroupToShareFileAdapter? = null


    var ActivityType: String? = null
    var _ShopGoodsDetailModel: ShopGoodsDetailModel? = null
    var _NewStoreDetailTopModel: NewStoreDetailTopModel? = null
    /**
     * Reads which detail model came with the Intent: "1" reads the goods model, "2" the store
     * model, and any other value leaves both null.
     */
    override fun initDefaultData(getIntent: Intent) {
        ActivityType = getIntent.getStringExtra("_ActivityType")
        if (ActivityType == "1") {
            _ShopGoodsDetailModel = getIntent.getSerializableExtra("_ShopGoodsDetailModel") as ShopGoodsDetailModel
        } else if (ActivityType == "2") {
            _NewStoreDetailTopModel = getIntent.getSerializableExtra("_NewStoreDetailTopModel") as NewStoreDetailTopModel
        }
    }


    private var _contactsBean = ArrayList<ContactsBean>()

    private fun getSupportData() {
        val dialog = CommomUtil.getIns().showLoadDialog()
        // Posts userId and storeId and asks HttpUtils to parse a list of ContactsBean; the loading
        // dialog goes to HttpHandler with the callbacks.
        val utils = HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/queryTeamGroupList")
        // A consumer without a store has no stored ShopStoreModel: he shares to the teams he is in.
        utils.setParams("userId", userId, "storeId", Paper.book().read<ShopStoreModel>("ShopStoreModel")?.storeInfo?.storeId ?: "").setMode(HttpUtils.Mode.List).setClass(ContactsBean::class.java).post(object : HttpHandler(dialog) {
            override fun hasError() {

            }

            // A reply with no data shows the empty view and hides the list panel.
            override fun hasNoData() {
                tm_friend_data.visibility = View.GONE
                tm_friend_nodata.visibility = View.VISIBLE
            }

            override fun dealMessage(msg: Message) {
                // Replaces _contactsBean with the parsed list; setThisData runs only when it is
                // non-empty, and an empty list shows the same empty view as hasNoData.
                _contactsBean = msg.obj as ArrayList<ContactsBean>
                if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                    setThisData()
                    tm_friend_data.visibility = View.VISIBLE
                    tm_friend_nodata.visibility = View.GONE
                } else {
                    tm_friend_data.visibility = View.GONE
                    tm_friend_nodata.visibility = View.VISIBLE
                }
            }
        })
    }


}
