/*
 * Shows the members of one supplier group in a sorted RecyclerView with sticky section headers,
 * alongside a wheel of index letters. getData posts a request with the user, store and group ids,
 * and the response handler copies the returned list into _contactsBean and switches between the
 * list layout and the no-data layout. initView(list) rebuilds namelist, the adapter and the wheel
 * items. Picking a letter on the wheel scrolls the list to that letter's section, and the
 * adapter's _ABC_Callbacl moves the wheel to match. initDefaultData must run before getHttpData,
 * because the request dereferences the stored shop model and spbgId with !!.
 */
package com.pelnemex.manage.org.shopstore.supplier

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
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.MyWheelView
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.supplier.adapter.SupplierListAdapter
import com.pelnemex.manage.org.shopstore.supplier.model.SupplierModel

import io.paperdb.Paper

import java.util.Collections

class SupplierListActivity2 : BaseActivity(), SupplierListAdapter.ABC_Listener {

    /**
     * Read from Paper under the key "ShopStoreModel" in initDefaultData; getHttpData throws if
     * this model, its storeInfo or its storeId is null.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var layoutManager: LinearLayoutManager? = null
    var _adapter: SupplierListAdapter? = null
    var _spbgId: String? = null
    var _title: String? = null
    var _contactsBean: ArrayList<SupplierModel>? = ArrayList<SupplierModel>()//通讯录信息
    /**
     * Holds the sorted copies that back the adapter and the wheel lookup; it is a val, so each
     * reload clears and refills this same instance.
     */
    private val namelist = java.util.ArrayList<SupplierModel>() //通讯录信息
    /**
     * Holds the distinct first pinyin letters of namelist, in list order, as built by selectData;
     * it stays null until a non-empty response arrives, so _ABC_Callbacl throws if the adapter
     * calls it earlier.
     */
    internal var _new_items: MutableList<String>? = null
    var isfirst = true//是否是第一次

    override fun setRootView() {
        setContentView(R.layout.tm_supplier_list_layout2)
    }

    override fun initDefaultData(mIntent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _spbgId = mIntent?.getStringExtra("spbgId")
        _title = mIntent?.getStringExtra("title")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault(_title)
    }

    override fun getData() {
        getHttpData()
    }

    /**
     * 供应商信息
     */
    fun getHttpData() {
        // With Mode.List and the SupplierModel class set, the handler receives msg.obj as a list
        // of SupplierModel; condition is always sent empty.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getgroupmember")
                .setParams("userId", userId,
                        "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!,
                        "spbgId", _spbgId!!,
                        "condition", "")
                .setMode(HttpUtils.Mode.List)
                .setClass(SupplierModel::class.java)
                .post(object : HttpHandler() {
                    public override fun dealMessage(msg: Message) {
                        //过滤
                        _contactsBean?.clear()
                        // The list is cleared first, so each response replaces the earlier results
                        // instead of adding to them.
                        var _contactsBean_: ArrayList<SupplierModel> = msg.obj as ArrayList<SupplierModel>
                        if (CcStringUtil.checkListNotEmpty(_contactsBean_)) {
                            _contactsBean!!.addAll(_contactsBean_)
                        }

                        // An empty list lands on the same no-data layout that hasNoData and
                        // hasError show.
                        if (CcStringUtil.checkListNotEmpty(_contactsBean)) {
                            findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_nodata).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_layout).visibility = View.VISIBLE

                            initView(_contactsBean!!)
                        } else {
                            findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_nodata).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_layout).visibility = View.GONE
                        }
                    }

                    override fun hasNoData() {
                        findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_nodata).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_layout).visibility = View.GONE
                    }

                    override fun hasError() {
                        findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_nodata).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.tm_supplier_list2_recyclerview_layout).visibility = View.GONE
                    }
                })

    }

    fun initView(_contactsBean: ArrayList<SupplierModel>) {
        //加载
        namelist?.clear()
        for (i in _contactsBean.indices) {
            // Only bcardId, name, img and phoneNum are carried into the copy; any other fields
            // from the response are dropped.
            val contactsBean1 = SupplierModel(_contactsBean.get(i).bcardId, _contactsBean.get(i).name, _contactsBean.get(i).img, _contactsBean.get(i).phoneNum)
            namelist?.add(contactsBean1)
        }
        // Sorts by SupplierModel's own ordering; the wheel letters built by selectData follow this
        // order.
        Collections.sort(namelist)


        val context = this

        val decoration = DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setColorResource(R.color.deliver)
                .build()

        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))

        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                _adapter?.isfirst = true
            }
        })

        _adapter = SupplierListAdapter(context, namelist)
        _adapter?.setABC_Listener(this)
        val headersDecor = StickyHeaderDecoration(_adapter)

        findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).adapter = _adapter

        // the sticky header decoration is added only once
        if (isfirst) {
            // Inserted at index 1; on the first load the divider sits at index 0, so the headers
            // are drawn after it.
            findViewById<RecyclerView>(R.id.tm_supplier_list2_recyclerview).addItemDecoration(headersDecor, 1)
            isfirst = false
        }

        // Must run before setItems below, so that the wheel gets the letters of this namelist.
        selectData()

        findViewById<MyWheelView>(R.id.tm_supplier_list2_wheelview).setOffset(4)// 偏移位
        findViewById<MyWheelView>(R.id.tm_supplier_list2_wheelview).setItems(_new_items)
        findViewById<MyWheelView>(R.id.tm_supplier_list2_wheelview).setOnWheelViewListener(object : MyWheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                if (CcStringUtil.checkNotEmpty(item)) {
                    for (i in namelist!!.indices) {
                        // Matches the wheel letter against the first pinyin character and uses the
                        // first supplier found, then returns; a supplier with an empty pinyin
                        // makes get(0) throw.
                        if (item == "" + namelist!![i].pinyin.get(0).toString()) {
                            val position = _adapter?.getPositionForSection(namelist!!.get(i).pinyin.get(0))
                            // getPositionForSection returns -1 when the letter has no section, and
                            // in that case the list does not scroll.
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

    /**
     * The adapter reports a section letter; the wheel moves only when that letter exists in
     * _new_items, so an unknown letter is ignored.
     */
    override fun _ABC_Callbacl(name: String) {
        if (_new_items!!.contains(name)) {
            findViewById<MyWheelView>(R.id.tm_supplier_list2_wheelview).setSeletion(_new_items!!.indexOf(name))
        }
    }

    //排重
    fun selectData() {
        // Takes the first pinyin character of each supplier; for example, pinyins "an", "ba" and
        // "bo" give ["a","b","b"], and the LinkedHashSet below keeps the first occurrence of each
        // in order, giving ["a","b"].
        val _new_items_: MutableList<String> = java.util.ArrayList<String>()
        var i = 0
        while (i < namelist.size) {
            _new_items_.add("" + namelist[i].pinyin[0].toString())
            i++
        }
        val set: MutableSet<String> = java.util.LinkedHashSet<String>(_new_items_)
        _new_items = java.util.ArrayList(set)
    }

}
