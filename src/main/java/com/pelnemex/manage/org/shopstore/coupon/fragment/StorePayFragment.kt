/*
 * Shows the coupon activities of the store held by the hosting CouponMainActivity, loaded from the
 * server and filtered by state, type and dateScreen. Becoming visible the first time only wires
 * the three buttons, so data loads only after a tab tap, a ScreenDialog callback or a call to
 * refresh. The two tab buttons set state and restyle each other, while the select button opens a
 * ScreenDialog whose callback stores type and dateScreen. Every path ends in intData, whose
 * handler switches between the list and the no-data view.
 */
package com.pelnemex.manage.org.shopstore.coupon.fragment

import android.content.Context
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.coupon.CouponMainActivity
import com.pelnemex.manage.org.shopstore.coupon.adapter.StorePayAdapter
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPayMode
import com.pelnemex.manage.org.shopstore.couponnew.dialog.ScreenDialog

class StorePayFragment : BaseFragment, View.OnClickListener, ScreenDialog.ScreenDialogListener {
    /**
     * Must be a CouponMainActivity, because intData casts it to read the store id, and any other
     * Context throws a ClassCastException.
     */
    var con: Context
    var _CouponPayMode_list: ArrayList<CouponPayMode>? = null
    var _adapter: StorePayAdapter? = null
    /**
     * Starts at "1" to match the button1 tab, and must stay non-null because intData force-unwraps
     * it.
     */
    var state: String? = "1"
    /**
     * Stays empty until the dialog callback sets it, so a tab tap before filtering posts empty
     * type and dateScreen values.
     */
    var type: String = ""
    var dateScreen: String = ""
    var dia: ScreenDialog? = null

    constructor(con: Context) : super(R.layout.tm_store_fragment_layout) {
        this.con = con
    }

    override fun firstInitViews(rootView: View?) {}
    override fun onFirstUserVisible() {
        intView()
    }

    override fun onUserVisible() {}
    override fun onUserInvisible() {}
    override fun DetoryViewAndThing() {}
    /**
     * Uses requireView, so it only works once the view exists, which onFirstUserVisible ensures.
     */
    fun intView() {
        requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tm_store_fragment_layout_button_select).setOnClickListener(this)
    }

    /**
     * Throws a NullPointerException before posting if the user id, the store info or its storeId
     * is null.
     */
    fun intData() {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "activity/queryActivityList")
            .setParams(
                "userId", getUserId()!!,
                "storeId", (con as CouponMainActivity)._ShopStoreModel?.storeInfo?.storeId!!,
                "state", state!!,
                "type", type,
                "dateScreen", dateScreen
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(CouponPayMode::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // The response can arrive after the view is destroyed, and returning here
                    // keeps requireView from throwing an IllegalStateException.
                    if (this@StorePayFragment.getView() == null) return
                    _CouponPayMode_list = getList<CouponPayMode>(msg) as ArrayList<CouponPayMode>
                    if (CcStringUtil.checkListNotEmpty<Any>(_CouponPayMode_list)) {
                        requireView().findViewById<View>(R.id.tm_store_fragment_layout_list).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.tm_store_fragment_layout_list_nodata).visibility = View.GONE
                        commomUtil.setRecyclerView(
                            requireView().findViewById<View>(R.id.tm_store_fragment_layout_list) as RecyclerView,
                            1
                        )
                        // A new adapter is built on every response, so the old list is replaced
                        // rather than updated.
                        _adapter = StorePayAdapter(baseContext, _CouponPayMode_list!!)
                        (requireView().findViewById<View>(R.id.tm_store_fragment_layout_list) as RecyclerView).setAdapter(_adapter)
                    } else {
                        requireView().findViewById<View>(R.id.tm_store_fragment_layout_list).visibility = View.GONE
                        requireView().findViewById<View>(R.id.tm_store_fragment_layout_list_nodata).visibility = View.VISIBLE
                        (requireView().findViewById<View>(R.id.tm_store_fragment_layout_list) as RecyclerView).setAdapter(null)
                    }
                }

                // Errors change nothing, so the list from the previous load stays on screen.
                override fun hasError() {}
                // Handled like an empty list: the list is hidden, the no-data view is shown and
                // the adapter is cleared.
                override fun hasNoData() {
                    if (this@StorePayFragment.getView() == null) return
                    requireView().findViewById<View>(R.id.tm_store_fragment_layout_list).visibility = View.GONE
                    requireView().findViewById<View>(R.id.tm_store_fragment_layout_list_nodata).visibility = View.VISIBLE
                    (requireView().findViewById<View>(R.id.tm_store_fragment_layout_list) as RecyclerView).setAdapter(null)
                }
            })
    }

    /**
     * The clicked view is matched by comparing it with each button found by id.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1)) {
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1) as TextView).setTextColor(resources.getColor(R.color.white))
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1) as TextView).setBackgroundResource(R.drawable.round_button_in)
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2) as TextView).setTextColor(resources.getColor(R.color.text_default50))
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2) as TextView).setBackgroundResource(R.drawable.round_button_out)
            // Switching tabs keeps the current type and dateScreen filters and reloads with only
            // state changed.
            state = "1"
            intData()
        } else if (v == requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2)) {
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1) as TextView).setTextColor(resources.getColor(R.color.text_default50))
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button1) as TextView).setBackgroundResource(R.drawable.round_button_out)
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2) as TextView).setTextColor(resources.getColor(R.color.white))
            (requireView().findViewById<View>(R.id.tm_store_fragment_layout_button2) as TextView).setBackgroundResource(R.drawable.round_button_in)
            state = "2"
            intData()
        } else if (v == requireView().findViewById<View>(R.id.tm_store_fragment_layout_button_select)) {
            // The dialog reopens with the previous choices only when both are non-empty; for
            // example, type "2" with an empty dateScreen falls back to the "1" and "0" defaults.
            if (CcStringUtil.checkNotEmpty(type) && CcStringUtil.checkNotEmpty(dateScreen)) {
                // The 0 passed here is the fragment number that _ScreenDialogCallbacl checks
                // before applying the filters.
                dia = ScreenDialog(activity!!, 0, type, dateScreen)
            } else {
                dia = ScreenDialog(activity!!, 0, "1", "0")
            }
            dia?.setScreenDialogListener(this)
            dia?.show()
        }
    }

    override fun _ScreenDialogCallbacl(type: String, dateScreen: String, fragment_num: Int) {
        // Callbacks carrying any other fragment number are ignored, and the filters stay as they
        // were.
        if (fragment_num == 0) {
            this.type = type
            this.dateScreen = dateScreen
            intData()
        }
    }

    /**
     * Reloads using whatever state, type and dateScreen are currently set.
     */
    fun refresh() {
        intData()
    }
}
