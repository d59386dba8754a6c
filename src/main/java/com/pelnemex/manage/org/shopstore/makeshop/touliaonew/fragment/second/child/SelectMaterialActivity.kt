/*
 * Lets the user search raw materials for the current store and shop, shows the results in an
 * alphabetically indexed list with sticky section headers, and collects picked stock batches into
 * a cart that is returned to the calling screen. Setup reads the stored shop model and the shop
 * id, then initView builds the search box, list, header decoration and index bar and fires the
 * first query. Every edit of the search text sends a new query, and initDatas pushes each accepted
 * result to the adapter, index bar and decoration. Picks arrive through the dialog callback, which
 * merges them into _ZDYCarModel and redraws the cart views. The confirm button hands that cart
 * back with result code 100.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.susindexbar.IndexBar.widget.IndexBar
import com.pelnemex.manage.org.base.susindexbar.suspension.SuspensionDecoration
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter.SelectMaterListAdapter
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter.ZDYCarAdapter
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListAdapterModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.ZDYCarModel

import io.paperdb.Paper

class SelectMaterialActivity : BaseActivity(), SelectMaterialDialog.SelectMaterialDialogListener, View.OnClickListener {


    override fun setRootView() {
        setContentView(R.layout.tm_select_material_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // Paper returns null when nothing is stored under this key, and initView and getListData
        // then throw on storeInfo?.storeId!!.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        // A missing extra leaves this null, which makes the _shopId!! in getListData throw.
        _shopId = intent?.getStringExtra("_shopId")
    }

    override fun getData() {
    }

    var _ShopStoreModel: ShopStoreModel? = null
    var _shopId: String? = null

    /**
     * Depends on _ShopStoreModel having been loaded in initDefaultData, because the adapter and
     * the first query dereference its storeId with !!.
     */
    override fun initView() {
        initTitleView()
        titleLayout.initCenterEditTextView()
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            finish()
        })

        titleLayout.title_center_edit.addTextChangedListener(object : TextWatcher {
            // Runs on every edit and sends the whole current text, with empty or null text sent as
            // "", so each keystroke starts its own request.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    _str = s!!.toString()
                } else {
                    _str = ""
                }
                getListData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<RelativeLayout>(R.id.tm_select_material_shopping_car_layout)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_tv_count_isok)?.setOnClickListener(this)
        mManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.tm_select_material_layout_rv)?.layoutManager = mManager
        // The adapter starts with the empty initial list. getListData later swaps mDatas for a new
        // list object, so initDatas must pass that new list in again.
        _adapter = SelectMaterListAdapter(baseContext, mDatas, _ShopStoreModel?.storeInfo?.storeId!!)
        findViewById<RecyclerView>(R.id.tm_select_material_layout_rv)?.adapter = _adapter
        // The decoration draws the sticky group headers from its own list reference, which
        // initDatas also updates.
        mDecoration = SuspensionDecoration(baseContext, mDatas)
        findViewById<RecyclerView>(R.id.tm_select_material_layout_rv)?.addItemDecoration(mDecoration!!)

        //indexbar初始化
        findViewById<IndexBar>(R.id.tm_select_material_layout_indexBar)
                .setmPressedShowTextView(findViewById<TextView>(R.id.tm_select_material_layout_tvSideBarHint))//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager

        // The initial load sends an empty condition.
        getListData()
    }

    var _str: String = ""
    var TAG = "zxt"

    /**
     * The condition is captured when the request is sent, and every callback returns early unless
     * it still equals _str, so replies to outdated queries are ignored. Example: typing "a" then
     * "ab" sends two requests, and if the reply for "a" arrives after _str became "ab", then "a"
     * != "ab" and that reply is dropped.
     */
    fun getListData() {
        val condition = _str
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getselfdefinedmakesneedrmlist")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                        "condition", condition, "shopId", _shopId!!)
                .setClass(SelectMaterListModel::class.java).setMode(HttpUtils.Mode.List)
                .post(object : HttpHandler() {
                    override fun hasError() {
                        if (condition != _str) return
                        // An error and an empty reply have the same result: the list frame is
                        // hidden and the no-data view is shown.
                        findViewById<FrameLayout>(R.id.tm_select_material_layout_rv_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_select_material_layout_rv_nodata)?.visibility = View.VISIBLE
                    }

                    override fun hasNoData() {
                        if (condition != _str) return
                        findViewById<FrameLayout>(R.id.tm_select_material_layout_rv_layout)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.tm_select_material_layout_rv_nodata)?.visibility = View.VISIBLE
                    }

                    override fun dealMessage(msg: Message) {
                        if (condition != _str) return
                        // This unchecked cast replaces the list reference instead of filling the
                        // old list, which is why initDatas has to redistribute it.
                        mDatas = msg.obj as ArrayList<SelectMaterListModel>
                        if (CcStringUtil.checkListNotEmpty(mDatas)) {
                            findViewById<FrameLayout>(R.id.tm_select_material_layout_rv_layout)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.tm_select_material_layout_rv_nodata)?.visibility = View.GONE
                            initDatas()
                        } else {
                            findViewById<FrameLayout>(R.id.tm_select_material_layout_rv_layout)?.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.tm_select_material_layout_rv_nodata)?.visibility = View.VISIBLE
                        }
                    }

                })
    }

    /**
     * Gives the newly received list to each of the three consumers. Skipping any one would leave
     * it drawing the previous result: the rows, the index letters or the sticky headers.
     */
    fun initDatas() {
        _adapter?.setDatas(mDatas)
        _adapter?.notifyDataSetChanged()
        findViewById<IndexBar>(R.id.tm_select_material_layout_indexBar)?.setmSourceDatas(mDatas)//数据源
        findViewById<IndexBar>(R.id.tm_select_material_layout_indexBar)?.invalidate()
        mDecoration?.setmDatas(mDatas)
    }

    private var mDecoration: SuspensionDecoration? = null
    private var mManager: LinearLayoutManager? = null
    var _adapter: SelectMaterListAdapter? = null
    private var mDatas: MutableList<SelectMaterListModel> = mutableListOf()
    var INDEX_STRING_TOP = "↑"

    /**
     * Tracks whether the cart list (tm_select_material_list2) is showing. The cart layout click
     * flips it.
     */
    var isSelect: Boolean? = false

    override fun onClick(v: View?) {
        if (v == findViewById<RelativeLayout>(R.id.tm_select_material_shopping_car_layout)) {
            if (isSelect!!) {
                findViewById<RecyclerView>(R.id.tm_select_material_list2).visibility = View.GONE
                isSelect = false
            } else {
                findViewById<RecyclerView>(R.id.tm_select_material_list2).visibility = View.VISIBLE
                isSelect = true
            }
        } else if (v == findViewById<TextView>(R.id.tm_tv_count_isok)) {
            val intent = Intent()
            intent.putExtra("_ZDYCarModel", _ZDYCarModel)
            // The caller gets the cart under "_ZDYCarModel" with result code 100.
            setResult(100, intent)
            finish()
        }
    }

    /**
     * Holds one entry per rawMaterialId. Each entry has a _carlist of batches keyed by
     * batchStockId.
     */
    var _ZDYCarModel: ArrayList<ZDYCarModel>? = arrayListOf()

    /**
     * Merges one picked batch into the cart. Example: the cart holds material M with batch B at
     * NeedNum "3". Picking B again with "2" gives "5", picking batch C of M appends a new child to
     * M, and picking material N appends a new entry. NeedNum is parsed with toInt, so a
     * non-integer string throws NumberFormatException.
     */
    override fun _SelectMaterialDialogCallbacl(item: SelectMaterListAdapterModel, _SelectMaterListAdaptersContactsBean: SelectMaterListModel) {
        if (CcStringUtil.checkListNotEmpty(_ZDYCarModel)) {
            // true once a cart entry for this raw material has been found
            var isy = false
            if (CcStringUtil.checkListNotEmpty(_ZDYCarModel)) {
                for (i in 0 until _ZDYCarModel!!.size) {
                    if (_ZDYCarModel!!.get(i).rawMaterialId == _SelectMaterListAdaptersContactsBean.rawMaterialId) {
                        isy = true
                        // true once this batch is already in the entry
                        var isy2 = false
                        // The loop does not stop at the first match, so every child with this
                        // batchStockId is increased.
                        for (j in 0 until _ZDYCarModel!!.get(i)._carlist!!.size) {
                            if (_ZDYCarModel!!.get(i)._carlist!![j].batchStockId == item.batchStockId) {
                                var carNum = _ZDYCarModel!!.get(i)._carlist!![j].NeedNum!!.toInt() + item.NeedNum!!.toInt()
                                _ZDYCarModel!!.get(i)._carlist!![j].NeedNum = carNum.toString()
                                isy2 = true
                            }
                        }
                        // The material is already in the cart but this batch is not, so the batch
                        // is appended to the existing entry.
                        if (!isy2) {
                            var _childList: ArrayList<ZDYCarModel.CarChildList>? = arrayListOf()
                            _childList!!.add(ZDYCarModel.CarChildList(item.batchStockId, item.batchNumber, item.storageNum, item.NeedNum, item.NeedNum))
                            _ZDYCarModel!!.get(i)._carlist!!.addAll(_childList)
                        }
                    }
                }
                // No entry matched this rawMaterialId, so a new material entry with this one batch
                // is added.
                if (!isy) {
                    var _childList: ArrayList<ZDYCarModel.CarChildList>? = arrayListOf()
                    _childList!!.add(ZDYCarModel.CarChildList(item.batchStockId, item.batchNumber, item.storageNum, item.NeedNum, item.NeedNum))
                    _ZDYCarModel?.add(ZDYCarModel(_SelectMaterListAdaptersContactsBean.rawMaterialId, _SelectMaterListAdaptersContactsBean.goodsSpecifications,
                            _SelectMaterListAdaptersContactsBean.goodsName, _childList))
                }
            }
        } else {
            // An empty cart starts with a new material entry holding this one batch.
            var _childList: ArrayList<ZDYCarModel.CarChildList>? = arrayListOf()
            _childList!!.add(ZDYCarModel.CarChildList(item.batchStockId, item.batchNumber, item.storageNum, item.NeedNum, item.NeedNum))
            _ZDYCarModel?.add(ZDYCarModel(_SelectMaterListAdaptersContactsBean.rawMaterialId, _SelectMaterListAdaptersContactsBean.goodsSpecifications,
                    _SelectMaterListAdaptersContactsBean.goodsName, _childList))
        }
        findViewById<TextView>(R.id.tm_select_material_isok)?.visibility = View.VISIBLE
        // The badge counts distinct materials, not batches or quantities. Example: M with two
        // batches plus N shows "2".
        findViewById<TextView>(R.id.tm_select_material_isok)?.text = _ZDYCarModel?.size.toString()
        if (CcStringUtil.checkListNotEmpty(_ZDYCarModel)) {
            findViewById<ImageView>(R.id.tm_select_material_shopping_car_image).setImageResource(R.mipmap.tm_shop_store_choose_good_car_has)
        } else {
            findViewById<ImageView>(R.id.tm_select_material_shopping_car_image).setImageResource(R.mipmap.tm_shop_store_choose_good_car)
        }
        // Like the badge, this summary uses the material count.
        findViewById<TextView>(R.id.tm_select_material_isok2).text = "已选择${_ZDYCarModel?.size}份材料"
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_select_material_list2), 1)
        // A new adapter is attached on every pick, rather than notifying an existing one, so the
        // cart list always shows the current _ZDYCarModel.
        findViewById<RecyclerView>(R.id.tm_select_material_list2).adapter = ZDYCarAdapter(baseContext, _ZDYCarModel!!)
    }

}
