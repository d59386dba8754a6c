/*
 * Shows a full-screen dialog that lists the current user's coupons of one type and passes the
 * coupon the user picks to a caller-supplied listener. On creation it inflates the layout and
 * starts a POST request for the list. Only when the response arrives does it build a CouponAdapter
 * on the RecyclerView. The adapter reports a pick to this dialog, which forwards it to
 * OnCouponPayListener. A pick made before a listener is set is dropped by the null-safe call.
 */
package com.pelnemex.manage.org.coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class CouponPayDialog(context: Context, type: Int) : Dialog(context, R.style.MyDialogStyleBottom), CouponAdapter.OnCouponPayAdapterListener {

    /**
     * Sent as the "couponType" request parameter. It is set once from the constructor argument.
     */
    var couponType = 0

    var _couponPayListener: OnCouponPayListener? = null
    var _list: MutableList<CouponModel>? = null
    var _adapter: CouponAdapter? = null

    init {
        couponType = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        this.setContentView(LayoutInflater.from(this.context).inflate(R.layout.dilaog_coupon_pay_layout, null))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The request is asynchronous, so the list stays empty until dealMessage runs. Only the
        // close button works before then.
        getCouponList()
        findViewById<ImageView>(R.id.tm_dialog_coupon_pay_colse).setOnClickListener {
            dismiss()
        }
    }

    fun getCouponList() {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "app/getuserdiscountlist")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "couponType", couponType)
                .setMode(HttpUtils.Mode.List)
                .setClass(CouponModel::class.java)
                .post(object : HttpHandler() {
                    // With no data or an error, the adapter is never built and the list stays
                    // blank.
                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // setMyAdapter asserts that _list is non-null, so this result must not be
                        // null when it is called.
                        _list = getList<CouponModel>(msg) as MutableList<CouponModel>?
                        setMyAdapter()
                    }

                    override fun hasError() {

                    }
                }.setIsShowHttpError(false))
    }

    fun setMyAdapter() {
        CommomUtil.getIns().setRecyclerView(findViewById(R.id.tm_dialog_coupon_pay_list), 1)
        // A new adapter replaces any earlier one each time a response is handled.
        _adapter = CouponAdapter(context, _list!!)
        _adapter?.setCouponPayAdapterListener(this)
        findViewById<RecyclerView>(R.id.tm_dialog_coupon_pay_list).adapter = _adapter
    }

    fun setCouponPayListener(couponPayListener: OnCouponPayListener) {
        _couponPayListener = couponPayListener
    }

    /**
     * Passes the adapter's values through unchanged. Nothing happens when no listener has been
     * set.
     */
    override fun CouponPayAdapterListener(num: String, couponId: String) {
        _couponPayListener?.CouponPayListener(num, couponId)
    }

    interface OnCouponPayListener {
        fun CouponPayListener(num: String, couponId: String)
    }
}
