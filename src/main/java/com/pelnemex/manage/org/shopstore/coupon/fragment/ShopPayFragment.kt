/*
 * Shows a store's records in a list, loaded by a POST whose parameters come from the fragment's
 * state, type and dateScreen fields. When the fragment first becomes visible, it sets click
 * listeners on the two tab buttons and the filter button. A tab click restyles both buttons, sets
 * state to "3" or "4" and reloads. The filter button opens a ScreenDialog seeded with the current
 * filter, and the dialog's callback stores the new values before reloading. Each response either
 * fills the RecyclerView with a new ShopPayAdapter or shows the empty-state layout instead.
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
import com.pelnemex.manage.org.shopstore.coupon.adapter.ShopPayAdapter
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPayMode
import com.pelnemex.manage.org.shopstore.couponnew.dialog.ScreenDialog

class ShopPayFragment(con: Context) : BaseFragment(R.layout.tm_shop_fragment_layout), View.OnClickListener,
    ScreenDialog.ScreenDialogListener {

    /**
     * This must be a CouponMainActivity, since intData casts it to read the store id; any other
     * Context throws ClassCastException on the first load.
     */
    var con: Context = con
    /**
     * Tab code sent as the "state" parameter: "3" for the first button and "4" for the second,
     * starting on the first.
     */
    var state: String? =
        "3"

    /**
     * Both stay empty until the dialog callback sets them, and are sent unchanged with every
     * request.
     */
    var type: String = ""
    var dateScreen: String = ""

    /**
     * Replaced by each non-empty or empty response; only hasNoData leaves it as it was.
     */
    var _CouponPayMode_list: ArrayList<CouponPayMode>? = null
    var _adapter: ShopPayAdapter? = null
    var dia: ScreenDialog? = null
    /**
     * Only wires the listeners, so no data appears until a tab click, refresh() or a dialog
     * callback.
     */
    override fun onFirstUserVisible() {
        intView()
    }

    override fun onUserVisible() {
    }

    override fun DetoryViewAndThing() {
    }

    override fun onUserInvisible() {
    }

    override fun firstInitViews(view: View?) {
    }


    fun intView()
    {
        requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_select).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Compares identity with a fresh lookup of each button, so each branch matches only its
        // own view.
        if (v === requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1))
        {
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1).setBackgroundResource(R.drawable.round_button_in)
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2).setTextColor(resources.getColor(R.color.text_default50))
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2).setBackgroundResource(R.drawable.round_button_out)
            // state must be set before intData, which reads it when building the parameters.
            state = "3"
            intData()
        }
        else if(v === requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2))
        {
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1).setTextColor(resources.getColor(R.color.text_default50))
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button1).setBackgroundResource(R.drawable.round_button_out)
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2).setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_button2).setBackgroundResource(R.drawable.round_button_in)
            state = "4"
            intData()
        }
        else if(v === requireView().findViewById<TextView>(R.id.tm_shop_fragment_layout_select))
        {
            // The stored filter is passed only when both values are non-empty; otherwise the
            // dialog opens with "1" and "0".
            if(CcStringUtil.checkNotEmpty(type) && CcStringUtil.checkNotEmpty(dateScreen))
            {
                dia = ScreenDialog (activity!!, 1,type,dateScreen)
            }
            else
            {
                dia = ScreenDialog (activity!!, 1,"1","0")
            }
            // The 1 passed to the dialog is the number the callback later checks as fragment_num.
            dia?.setScreenDialogListener(this@ShopPayFragment)
            dia?.show()
        }
    }


    /**
     * 获取消费记录
     */
    fun intData() {
        // The !! on storeId and state throws NullPointerException if the activity has no store
        // model or id.
        HttpUtils().setUrl(
            URLUtil.getBaseUrl(8050) + "activity/queryActivityList")
            .setParams(
                "userId",
                userId,
                "storeId",
                (con as CouponMainActivity)._ShopStoreModel?.storeInfo?.storeId!!,
                "state",
                state!!,
                "type",
                type,
                "dateScreen",
                dateScreen
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(CouponPayMode::class.java)
            .post(object : HttpHandler() {
                override fun hasNoData() {
                    // A response can arrive after the view is destroyed; returning here stops
                    // requireView() from throwing IllegalStateException.
                    if (this@ShopPayFragment.getView() == null) return
                    requireView().findViewById<LinearLayout>(R.id.tm_shop_fragment_layout_list_nodata).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).adapter = null
                }

                override fun dealMessage(msg: Message) {
                    if (this@ShopPayFragment.getView() == null) return
                    // The returned list is cast to ArrayList, so any other List type would throw
                    // ClassCastException.
                    _CouponPayMode_list = getList<CouponPayMode>(msg) as ArrayList<CouponPayMode>
                    if (CcStringUtil.checkListNotEmpty(_CouponPayMode_list)) {

                        requireView().findViewById<LinearLayout>(R.id.tm_shop_fragment_layout_list_nodata).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).visibility = View.VISIBLE

                        // The layout manager is set again on every successful load, before the
                        // adapter is attached.
                        requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list)
                            .let { commomUtil.setRecyclerView(it,1) }

                        // A new adapter is built for each load instead of updating the old one.
                        _adapter = ShopPayAdapter(baseContext, _CouponPayMode_list!!)
                        requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).adapter = _adapter

                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tm_shop_fragment_layout_list_nodata).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.tm_shop_fragment_layout_list).adapter = null
                    }
                }

                // On error the list and empty view keep whatever the previous load showed.
                override fun hasError() {
                }
            })
    }

    /**
     * Reloads with the current state, type and dateScreen.
     */
    fun refresh() {
        intData()
    }

    override fun _ScreenDialogCallbacl(
        type: String,
        dateScreen: String,
        fragment_num: Int
    ) {
        // Callbacks carrying any other number are ignored, so the filter changes only when the
        // dialog was opened with 1.
        if (fragment_num == 1) {
            this.type = type
            this.dateScreen = dateScreen
            intData()
        }
    }
}
