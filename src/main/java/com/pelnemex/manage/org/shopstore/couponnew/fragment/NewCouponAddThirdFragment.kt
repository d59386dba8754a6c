/*
 * Collects which stores and which goods a record being built in the host activity applies to.
 * Store choice goes to a store-picker screen and returns through onActivityResult, which fills
 * _storeIdList and _ifIn. Goods choice starts from a type dialog. Its callback reuses the cached
 * goods tree or fetches it from the server, then opens a goods picker. setThisData flattens the
 * tree that picker returns into _goodsId and a list of type names. Views are wired only in
 * initView on first visibility, and ClearData and the result handlers use views without null
 * checks, so they assume the view exists.
 */
package com.pelnemex.manage.org.shopstore.couponnew.fragment

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.coupon.actstorelist.SelectActStoreListActivity
import com.pelnemex.manage.org.shopstore.coupon.actstorelist.SelectActStoreListModel
import com.pelnemex.manage.org.shopstore.coupon.couponselect.CouponSelectActivity
import com.pelnemex.manage.org.shopstore.coupon.couponselect.model.CouponSelectModel
import com.pelnemex.manage.org.shopstore.couponnew.NewCouponAddActivity
import com.pelnemex.manage.org.shopstore.couponnew.adapter.BottomShopListAdapter
import com.pelnemex.manage.org.shopstore.couponnew.dialog.SelectTypeDialog
import com.pelnemex.manage.org.shopstore.couponnew.model.BottomShopListModel

/**
 * The con argument is cast to NewCouponAddActivity throughout, so this fragment only works when
 * created with that activity as its context; any other context throws ClassCastException on first
 * use. A page the system makes anew has none passed and takes its host.
 */
class NewCouponAddThirdFragment(con: Context? = null) : BaseFragment(R.layout.tm_new_coupon_add_third_fragment_layout), View.OnClickListener, SelectTypeDialog.SelectTypeDialogListener {

    /**
     * Falls back to the hosting activity when no context was passed in, so every cast below goes
     * through the host.
     */
    var con: Context? = con
        get() = field ?: activity
    var _dailog: SelectTypeDialog? = null
    /**
     * Goods types with their goods, where each goods item's isShow marks it as picked. A non-empty
     * list is reused by getActShop instead of being fetched again.
     */
    var queryGoodsTypeAndGoodsInfoList_list: ArrayList<CouponSelectModel>? = null
    /**
     * Starts as just the host store's id and is replaced by every picked store id after the store
     * picker returns.
     */
    var _storeIdList: ArrayList<String>? = ArrayList()
    /**
     * "1" when the scope is a single store and "0" when more than one store was picked.
     */
    var _ifIn: String? = "1"
    /**
     * Holds the value chosen in SelectTypeDialog; ClearData does not reset it.
     */
    var restricts: String? = "1"
    var _selectActStoreListModel_list: ArrayList<SelectActStoreListModel>? = ArrayList()
    /**
     * Count string round-tripped between the goods picker's "select_num" extra and the next launch
     * of that picker.
     */
    var shop_num: String? = "0"
    var _bottomShopListAdapter: BottomShopListAdapter? = null
    /**
     * One entry per goods type that has at least one picked goods item; rebuilt by setThisData.
     */
    var _BottomShopListModel_list: ArrayList<BottomShopListModel>? = ArrayList()
    /**
     * Ids of every picked goods item across all types; setThisData rebuilds it, but ClearData
     * leaves it as is.
     */
    var _goodsId: ArrayList<String> = ArrayList()

    override fun onUserVisible() {

    }

    /**
     * Setup runs only the first time the page becomes visible; later visibility changes do
     * nothing.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    override fun onUserInvisible() {

    }

    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(view: View?) {
    }

   private fun initView() {
        (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout) as LinearLayout?)?.setOnClickListener(this)
        (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout?)?.setOnClickListener(this)

        // Default scope is the host's own store, so a non-null storeId is required here.
        _storeIdList?.clear()
        _storeIdList?.add((con as NewCouponAddActivity)._ShopStoreModel?.storeInfo?.storeId!!.toString())
        // A _select_type of 0 on the first page hides the goods-type entry (layout2) and shows
        // layout3 instead; any other value does the reverse.
        if ((con as NewCouponAddActivity)._NewCouponAddFirstFragment?._select_type == 0) {
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout?)!!.visibility =
                View.GONE
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout3) as LinearLayout?)!!.visibility =
                View.VISIBLE
        } else {
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout?)!!.visibility =
                View.VISIBLE
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout3) as LinearLayout?)!!.visibility =
                View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against freshly looked-up views.
        when (v) {
            view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout) as LinearLayout? -> {
                val intent = Intent(baseContext, SelectActStoreListActivity::class.java)
                intent.putExtra("backType", "2")
                // The picker gets backType "2"; see onActivityResult for how its answer is read.
                startActivityForResult(intent, 2100)

            }
            view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout? -> {

                _dailog = SelectTypeDialog(activity!!)
                _dailog?.setSelectTypeDialogListener(this)
                _dailog?.show()
            }

        }
    }

    /**
     * Branches on resultCode, not requestCode, so each picker must finish with 2100 or 2200 as its
     * result code for its data to be read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        when (resultCode) {
            2100 -> {

                // The old lists are emptied first; if the returned list is empty, _storeIdList
                // stays empty and the label keeps its previous text.
                _selectActStoreListModel_list?.clear()
                _storeIdList?.clear()
                _selectActStoreListModel_list = data.getSerializableExtra("_selectActStoreListModel_list") as ArrayList<SelectActStoreListModel>
                if (CcStringUtil.checkListNotEmpty(_selectActStoreListModel_list)) {
                    // Example: three stores returned gives the label count 3 - 1 = 2, _ifIn "0",
                    // and all three ids, the first included, in _storeIdList.
                    if (_selectActStoreListModel_list!!.size == 1) {
                        (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout_text) as TextView?)!!.text = "仅限本店"
                        _ifIn = "1"
                        _storeIdList?.add(_selectActStoreListModel_list!![0].storeId!!)
                    } else {
                        (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout_text) as TextView?)!!.text = "本店及其他" + (_selectActStoreListModel_list!!.size - 1) + "家店铺"
                        _ifIn = "0"
                        for (i in 0 until _selectActStoreListModel_list!!.size) {
                            _storeIdList?.add(_selectActStoreListModel_list!![i].storeId!!)
                        }
                    }
                }

            }
            2200 -> {

                queryGoodsTypeAndGoodsInfoList_list?.clear()
                queryGoodsTypeAndGoodsInfoList_list = data.getSerializableExtra("queryGoodsTypeAndGoodsInfoList_list") as ArrayList<CouponSelectModel>
                // Stored so the picker can be reopened with the same count.
                shop_num = data.getStringExtra("select_num")
                setThisData()
            }
        }

    }

    /**
     * Example: type A with goods 1 picked and goods 2 not, and type B with nothing picked, gives
     * _goodsId [1] and one row for A. A null isShow or goodsId throws on the !!.
     */
    fun setThisData() {
        _BottomShopListModel_list?.clear()
        _goodsId?.clear()
        if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list)) {
            for (i in 0 until queryGoodsTypeAndGoodsInfoList_list!!.size) {
                var goods_type_hasSelect = false
                if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list!![i].goodsInfoList)) {
                    for (j in 0 until queryGoodsTypeAndGoodsInfoList_list!![i].goodsInfoList!!.size) {

                        if (queryGoodsTypeAndGoodsInfoList_list!![i].goodsInfoList!![j].isShow!!) {
                            _goodsId!!.add(queryGoodsTypeAndGoodsInfoList_list!![i].goodsInfoList!![j].goodsId!!)
                            goods_type_hasSelect = true
                        }
                    }
                    if (goods_type_hasSelect) {
                        _BottomShopListModel_list?.add(BottomShopListModel(queryGoodsTypeAndGoodsInfoList_list!![i].goodsTypeName, 1))
                    }
                }
            }

            (view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?)?.visibility =
                View.VISIBLE
            // The list is shown whenever the goods tree is non-empty, even if no item in it was
            // picked.
            commomUtil.setRecyclerView(view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?, 1)
            _bottomShopListAdapter = BottomShopListAdapter(baseContext!!, _BottomShopListModel_list!!)
            (view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?)!!.adapter =
                    _bottomShopListAdapter
        } else {
            (view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?)?.visibility =
                View.GONE
        }

    }

    /**
     * Skips the network when a goods tree is already cached, so the picker reopens with the
     * earlier selections.
     */
    fun getActShop() {
        if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list)) {
            starIntent()
        } else {
            getCouponSelectActivityData()
        }
    }

    /**
     * Posts the user id and host store id and expects a list of CouponSelectModel. An empty result
     * only shows a toast. Errors and no-data responses are ignored, so nothing opens.
     */
    private fun getCouponSelectActivityData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/queryGoodsTypeAndGoodsInfoList")
                .setParams("userId", userId, "storeId", (con as NewCouponAddActivity)._ShopStoreModel?.storeInfo?.storeId!!)
                .setClass(CouponSelectModel::class.java)
                .setMode(HttpUtils.Mode.List)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        queryGoodsTypeAndGoodsInfoList_list = msg.obj as ArrayList<CouponSelectModel>
                        if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list)) {
                            starIntent()
                        } else {
                            showToast("暂无数据")
                        }

                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                })
    }

    /**
     * Result comes back as 2200 and is handled in onActivityResult.
     */
    fun starIntent() {

        val intent = Intent(context, CouponSelectActivity::class.java)
        intent.putExtra("queryGoodsTypeAndGoodsInfoList_list", queryGoodsTypeAndGoodsInfoList_list)
        intent.putExtra("select_num", shop_num)
        startActivityForResult(intent, 2200)
    }

    /**
     * Restores the state initView sets up and also empties the goods and store selections, using
     * the same _select_type rule for layout visibility.
     */
    fun ClearData() {
        if ((con as NewCouponAddActivity)._NewCouponAddFirstFragment?._select_type == 0) {
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout?)!!.visibility =
                View.GONE
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout3) as LinearLayout?)!!.visibility =
                View.VISIBLE
        } else {
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2) as LinearLayout?)!!.visibility =
                View.VISIBLE
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout3) as LinearLayout?)!!.visibility =
                View.GONE
            (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout2_text) as TextView?)!!.text = "点击选择"
            // Cleared rather than set to null, so getActShop will fetch again on the next goods
            // selection.
            queryGoodsTypeAndGoodsInfoList_list?.clear()
        }

        // Detaching the adapter and hiding the list removes the selected-type rows from screen.
        _BottomShopListModel_list?.clear()
        (view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?)!!.adapter = null
        (view!!.findViewById(R.id.tm_new_coupon_add_second_fragment_layout_1_list) as RecyclerView?)!!.visibility =
            View.GONE


        (view!!.findViewById(R.id.tm_new_coupon_add_third_fragment_layout_layout_text) as TextView?)!!.text = "仅限本店"
        // Back to a single-store scope with only the host store's id, matching the label set just
        // above.
        _ifIn = "1"
        _storeIdList?.clear()
        _storeIdList?.add((con as NewCouponAddActivity)._ShopStoreModel?.storeInfo?.storeId!!.toString())
        queryGoodsTypeAndGoodsInfoList_list?.clear()
        
    }

    /**
     * The dialog choice is stored before the goods flow starts, and the dialog is closed so the
     * picker screen opens on top of the page.
     */
    override fun _SelectTypeDialogCallbacl(_restricts: String) {
        this.restricts = _restricts
        _dailog?.dismiss()
        getActShop()
    }
}
