/*
 * Lists coupons for the hosting activity's store using a POST whose flag and sortRank parameters
 * come from the fields state and dateScreen. The two tab buttons and the filter dialog's callback
 * change those fields and then call intData again. Every change refetches the whole list and
 * installs a new adapter. onFirstUserVisible wires the click listeners and then runs the first
 * load. The HTTP callbacks touch views only while the fragment still has one.
 */
package com.pelnemex.manage.org.shopstore.coupon.fragment

import android.content.Context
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
import com.pelnemex.manage.org.shopstore.coupon.CouponMainActivity
import com.pelnemex.manage.org.shopstore.coupon.adapter.CouponPayAdapter
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPay2Mode
import com.pelnemex.manage.org.shopstore.couponnew.dialog.ScreenForCouponDialog

/**
 * intData casts con to CouponMainActivity, so the fragment must be created with that activity as
 * its context. Otherwise the first load throws ClassCastException.
 */
class CoupFragment(var con: Context) : BaseFragment(R.layout.tm_coupon_fragment_layout), View.OnClickListener,
    ScreenForCouponDialog.ScreenForCouponDialogListener {

    /**
     * Set by dealMessage before its view check, so it holds the latest list even when the view is
     * gone. This is the list passed to the adapter.
     */
    var _CouponPay2Mode_list: ArrayList<CouponPay2Mode> ?= null
    var _adapter: CouponPayAdapter?=null

    /**
     * Sent as the "flag" request parameter; switched by the two tab buttons.
     */
    var state:String?="1"
    /**
     * Sent as the "sortRank" request parameter; set by the filter dialog.
     */
    var dateScreen="5"
    var _dialog:ScreenForCouponDialog?=null

    override fun firstInitViews(view: View?) {
    }

    /**
     * onUserVisible is empty, so coming back to this fragment does not reload. Only the tabs, the
     * filter callback and refresh fetch again.
     */
    override fun onFirstUserVisible() {
        intView()
        intData()
    }

    override fun DetoryViewAndThing() {
    }

    fun intView(){
        requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_select_button).setOnClickListener(this)
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun onClick(v: View?) {
        // v is compared with the three views looked up again by id on each click. A click from any
        // other view falls through with no effect.
        when(v){
            // Clicking the tab that is already active still refetches.
            requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1)->{
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1)
                    .setBackgroundResource(R.drawable.round_button_in)
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2)
                    .setTextColor(resources.getColor(R.color.text_default50))
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2)
                    .setBackgroundResource(R.drawable.round_button_out)
                state="1"
                intData()
            }
            requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2)->{
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1)
                    .setTextColor(resources.getColor(R.color.text_default50))
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button1)
                    .setBackgroundResource(R.drawable.round_button_out)
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_button2)
                    .setBackgroundResource(R.drawable.round_button_in)
                state="2"
                intData()
            }
            requireView().findViewById<TextView>(R.id.tm_coupon_fragment_layout_select_button)->{
                // While dateScreen still holds its initial "5", the dialog opens with "1". Once a
                // callback has stored, say, "3", the dialog opens with "3". Until the dialog
                // answers, requests keep sending "5".
                if(dateScreen=="5"){
                    _dialog= ScreenForCouponDialog(activity!!,"1")
                }else{
                    _dialog= ScreenForCouponDialog(activity!!,dateScreen)
                }
                _dialog?.setScreenForCouponDialogListener(this)
                _dialog?.show()

            }
        }
    }

    fun intData(){
        // storeId!! throws NullPointerException if the activity's _ShopStoreModel, its storeInfo
        // or storeId is null. state is only ever set to "1" or "2" here, so state!! holds.
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8050)}activity/getTicketList")
            .setParams("userId", userId,
                "storeId",(con as CouponMainActivity)._ShopStoreModel?.storeInfo?.storeId!!,
                "flag",state!!,
                "sortRank",dateScreen)
            .setMode(HttpUtils.Mode.List)
            .setClass(CouponPay2Mode::class.java)
            .post(object : HttpHandler(){
                override fun hasNoData() {
                    // A response can arrive after the view is destroyed. requireView would then
                    // throw, so the handler returns early.
                    if (this@CoupFragment.getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_coupon_fragment_layout_list_nodata).setVisibility(View.VISIBLE)
                    requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setVisibility(View.GONE)
                    // Removing the adapter drops the previous load's rows.
                    requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setAdapter(null)
                }

                override fun dealMessage(msg: Message) {
                    _CouponPay2Mode_list = getList<CouponPay2Mode>(msg) as ArrayList<CouponPay2Mode>
                    if (this@CoupFragment.getView() == null) return
                    // An empty parsed list is shown the same way as hasNoData.
                    if(CcStringUtil.checkListNotEmpty(_CouponPay2Mode_list)){
                        requireView().findViewById<LinearLayout>(R.id.tm_coupon_fragment_layout_list_nodata).setVisibility(View.GONE)
                        requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setVisibility(View.VISIBLE)
                        commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list),1)
                        _adapter= CouponPayAdapter(baseContext,_CouponPay2Mode_list!!)
                        requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setAdapter(_adapter)
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.tm_coupon_fragment_layout_list_nodata).setVisibility(View.VISIBLE)
                        requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setVisibility(View.GONE)
                        requireView().findViewById<RecyclerView>(R.id.tm_coupon_fragment_layout_list).setAdapter(null)
                    }
                }

                // This override leaves the views as they were, so the previous list or empty state
                // stays on screen.
                override fun hasError() {
                }

            })

    }

    /**
     * Reloads with the current tab and filter.
     */
    fun refresh(){
        intData()
    }

    //筛选回调
    override fun _ScreenForCouponDialogCallbacl(dateScreen: String) {
        // Stored before reloading, so the request sends the new value as sortRank and the next
        // dialog opens with it.
        this.dateScreen=dateScreen
        intData()
    }
}
