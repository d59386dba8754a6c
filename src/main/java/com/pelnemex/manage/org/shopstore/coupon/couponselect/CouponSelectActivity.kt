/*
 * Lets the user pick goods from a category-grouped list and returns the picks to the calling
 * screen. The grouped list and the starting pick count arrive as intent extras. A category list
 * drives a second list that shows the goods of whichever category is chosen. Each item toggle
 * adjusts the running count shown on the finish button, and finishing hands back the same list
 * plus the count. The label set in initView matches the incoming count only if initDefaultData has
 * already run.
 */
package com.pelnemex.manage.org.shopstore.coupon.couponselect

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.coupon.couponselect.adapter.CouponSelectAdapter
import com.pelnemex.manage.org.shopstore.coupon.couponselect.adapter.CouponSelectTitleAdapter
import com.pelnemex.manage.org.shopstore.coupon.couponselect.model.CouponSelectModel

class CouponSelectActivity : BaseActivity() , CouponSelectTitleAdapter.CouponSelectTitleAdapterListener, CouponSelectAdapter.CouponSelectAdapterListener {

    var _ShopStoreModel : ShopStoreModel? = null
    override fun setRootView() {
        setContentView(R.layout.tm_coupon_select_layout)
    }

    var back_type : String?= null
    var ResultNum : Int = 0
    var shop_num : Int = 0
    var queryGoodsTypeAndGoodsInfoList_list : ArrayList<CouponSelectModel>? = null
    override fun initDefaultData(intent: Intent?) {
        // Both extras must be present: a missing list fails the cast, and a missing count fails
        // the non-null assertion.
        queryGoodsTypeAndGoodsInfoList_list = intent?.getSerializableExtra("queryGoodsTypeAndGoodsInfoList_list") as ArrayList<CouponSelectModel>
        var select_num_ : String = intent!!.getStringExtra("select_num")
        // select_num must be a decimal integer string, for example "3" gives 3; any other text
        // makes toInt throw.
        shop_num = select_num_.toInt()
    }
    var isEdit : Int? = 1
    override fun initView() {
        initTitleView()
        titleLayout!!.setDefault("商品选择")
        // Returns the selection to the caller; at least one item must be selected
        titleLayout!!.initRightButton1("完成", 0, 0, View.OnClickListener {
            if (shop_num != 0){
                val intent = Intent()
                intent.putExtra("queryGoodsTypeAndGoodsInfoList_list",queryGoodsTypeAndGoodsInfoList_list )
                intent.putExtra("select_num",shop_num.toString() )
                // The count goes back as a string under the same key it arrived with, so the
                // caller can read both extras the way it sent them.
                setResult(2200, intent)
                finish()
            }else {
                showToast("至少选择一个商品！")
            }
        })
        // The count is shown in full-width parentheses, for example 3 gives "完成（3）".
        if (shop_num != 0){
            titleLayout?.title_right_button1?.setText("完成（"+shop_num+"）")
        }
        else {
            titleLayout?.title_right_button1?.setText("完成")
        }
        commomUtil!!.setRecyclerView(findViewById<RecyclerView>(R.id.tm_coupon_select_layout_title_listview),1)
        commomUtil!!.setRecyclerView(findViewById<RecyclerView>(R.id.tm_coupon_select_layout_listview),1)

    }

    override fun getData() {
        getHttpData()
    }
    var _list_true : ArrayList<CouponSelectModel> = ArrayList()
    fun getHttpData() {

        // With a null or empty list only the no-data view is shown, and no adapters are built, so
        // neither selection callback can fire.
        if (CcStringUtil.checkListNotEmpty(queryGoodsTypeAndGoodsInfoList_list)) {
            findViewById<LinearLayout>(R.id.tm_coupon_select_layout_listview_nodata).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_coupon_select_layout_listview).visibility = View.VISIBLE
            setListViewData()

        } else {
            findViewById<LinearLayout>(R.id.tm_coupon_select_layout_listview_nodata).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_coupon_select_layout_listview).visibility = View.GONE
        }
    }

    fun setListViewData() {
        _title_adapter = CouponSelectTitleAdapter(this.baseContext!!, queryGoodsTypeAndGoodsInfoList_list!!)
        _title_adapter?.setCouponSelectTitleAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_coupon_select_layout_title_listview).adapter = _title_adapter
        // Opens on the first category, which getHttpData has already checked exists.
        _CouponSelectTitleAdapterCallbacl(0)
    }

    var _title_adapter : CouponSelectTitleAdapter?= null
    var _adapter:CouponSelectAdapter?= null
    override fun _CouponSelectTitleAdapterCallbacl(position: Int) {
        // Exactly one category is flagged as selected, matched by index.
        for (i in queryGoodsTypeAndGoodsInfoList_list!!.indices){
            queryGoodsTypeAndGoodsInfoList_list!![i]._isSelect = i == position
        }
        _title_adapter?.notifyDataSetHasChanged()


        // Each category switch builds a fresh item adapter over that category's goodsInfoList,
        // which must be non-null. The category index is passed so item callbacks can report their
        // parent.
        _adapter = CouponSelectAdapter(this.baseContext!!, queryGoodsTypeAndGoodsInfoList_list!!.get(position).goodsInfoList!!, position)
        _adapter?.setCouponSelectAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_coupon_select_layout_listview).adapter = _adapter
    }

    /**
     * The count is never recounted from the data; it moves by one per reported toggle, for example
     * 2 becomes 3 on a select. If it drops to 0, the label reads "完成（0）" and finishing shows the
     * toast.
     */
    override fun _CouponSelectAdapterCallbacl(parentPosition: Int, itemPosition: Int, isShow: Boolean) {
        if (isShow){
            shop_num =  shop_num + 1
        }else {
            shop_num =  shop_num - 1
        }
        titleLayout?.title_right_button1?.setText("完成（"+shop_num+"）")
    }

}
