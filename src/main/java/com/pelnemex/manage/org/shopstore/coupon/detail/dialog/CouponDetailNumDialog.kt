/*
 * A number-pad dialog that builds a number from digit taps and posts it to the server for one
 * ticket. When showType is "0" the number is sent to the addTicketNum endpoint; any other value
 * sends it to addTicketTime. Digit and delete taps edit the num buffer, and viewVisbalg copies it
 * into the text view. OK checks that text, then calls one of the two request methods. When
 * dealMessage runs, the dialog shows a toast, notifies the optional listener and dismisses itself.
 */
package com.pelnemex.manage.org.shopstore.coupon.detail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

/**
 * _userId and _ticketId go into every request. storeId must not be null by the time OK is pressed,
 * because both requests unwrap it with !!.
 */
class CouponDetailNumDialog(context: Context, var _userId: String, var _ticketId: String, var showType: String?, storeId: String?) : Dialog(context, R.style.dialog_untran), View.OnClickListener {
    /**
     * Digit buffer, starting empty. OK validates the text view but sends num; the two match as
     * long as only viewVisbalg writes that text.
     */
    var num: String? = ""
    var _storeId: String? = storeId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Wires 13 views to this listener: OK, delete, close and the ten digits. It then sets the
     * title, side label and hint according to showType.
     */
    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_coupon_detail_num_layout, null))
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_ok).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_coupon_detail_num_layout_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_coupon_detail_num_layout_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num9).setOnClickListener(this)

        // Only the exact string "0" picks this branch. Any other value, null included, takes the
        // else branch, which matches the request choice in onClick.
        if (showType == "0") {
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_name).setText("增发卡券")
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text_ri).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).setHint("请输入数量")

        } else {
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_name).setText("延长时效")
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text_ri).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).setHint("请输入数字")
        }
    }

    /**
     * Each branch finds the view again by id and compares it with v; taps on views not listed here
     * are ignored.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_close)) {
            dismiss()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_ok)) {
            if (CcStringUtil.checkNotEmpty(findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).getText().toString())) {
                // Leading zeros parse away, so "000" is refused as 0 and "05" passes as 5. Text
                // of any length is parsed as a big integer.
                if (findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).getText().toString().toBigInteger().signum() != 0) {
                    // The same showType test as in init picks the endpoint, so the title and the
                    // request always agree.
                    if (showType == "0") {
                        AddTicketNum()
                    } else {
                        AddTicketTime()
                    }
                } else {
                    CommomUtil.getIns().showToast("数量不能为0")
                }

            } else {
                CommomUtil.getIns().showToast("请输入数量")
            }
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_del)) {
            // The guard keeps delNum away from an empty buffer, where substring(0, -1) would
            // throw.
            if (CcStringUtil.checkNotEmpty(num)) {
                num = delNum()
                viewVisbalg()
            }
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num0)) {
            // A leading zero is allowed. Tapping 0 then 5 builds "05", which passes the zero check
            // and is sent as "05".
            num = addNum("0")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num1)) {
            num = addNum("1")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num2)) {
            num = addNum("2")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num3)) {
            num = addNum("3")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num4)) {
            num = addNum("4")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num5)) {
            num = addNum("5")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num6)) {
            num = addNum("6")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num7)) {
            num = addNum("7")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num8)) {
            num = addNum("8")
            viewVisbalg()
        } else if (v == findViewById<View>(R.id.tm_dialog_coupon_detail_num_layout_num9)) {
            num = addNum("9")
            viewVisbalg()
        }
    }

//    显示文字
    fun viewVisbalg() {
        // Runs after every buffer change, so the text that OK checks follows the digits.
        findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).setText(num.toString())
    }

    //    叠加数字
    private fun addNum(indexOne: String): String {
        // Appends the digit: buffer "12" plus "3" gives "123".
        return num + indexOne
    }

    //    删除数字
    private fun delNum(): String? {
        // Drops the last character: "123" becomes "12" and "1" becomes "". The caller must ensure
        // the buffer is not empty.
        var out = num
        if (num != null) {
            out = num!!.substring(0, num!!.length - 1)
        }
        return out
    }


    /**
     * Optional; if it is unset, dealMessage still shows the toast and closes the dialog.
     */
    var _CouponDetailNumDialogListener: CouponDetailNumDialogListener? = null
    public fun setCouponDetailNumDialogListener(_CouponDetailNumDialogListener: CouponDetailNumDialogListener) {
        this._CouponDetailNumDialogListener = _CouponDetailNumDialogListener
    }

    interface CouponDetailNumDialogListener {
        fun _CouponDetailNumDialogCallbacl()
    }

    //  延长时间
    fun AddTicketTime() {
        // dealMessage shows the toast, notifies the listener and dismisses the dialog. hasError
        // and hasNoData are empty, so in those cases the dialog stays open with the typed digits
        // kept.
        var handle = object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                CommomUtil.getIns().showToast("操作成功")
                if (_CouponDetailNumDialogListener != null) {
                    _CouponDetailNumDialogListener!!._CouponDetailNumDialogCallbacl()
                }
                dismiss()
            }

            override fun hasError() {

            }

            override fun hasNoData() {

            }
        }
        // Posts userId, ticketId, the buffer as addTime, and storeId to activity/addTicketTime
        // under URLUtil.getBaseUrl(8050). The !! on num and _storeId throws if either is null.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/addTicketTime")
                .setParams("userId", _userId, "ticketId", _ticketId, "addTime", num!!, "storeId", _storeId!!)
                .setMode(HttpUtils.Mode.Flag).post(handle)
    }


    //    增发卡券
    fun AddTicketNum() {
        // Same handler pattern as AddTicketTime: toast, listener, dismiss on dealMessage, and
        // nothing on error or no data.
        var handle = object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                CommomUtil.getIns().showToast("操作成功")
                if (_CouponDetailNumDialogListener != null)
                    _CouponDetailNumDialogListener!!._CouponDetailNumDialogCallbacl()
                dismiss()
            }

            override fun hasError() {

            }

            override fun hasNoData() {

            }
        }
        // Same request as AddTicketTime, except the buffer is sent under the addNum key to
        // activity/addTicketNum.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "activity/addTicketNum")
                .setParams("userId", _userId, "ticketId", _ticketId, "addNum", num!!, "storeId", _storeId!!)
                .setMode(HttpUtils.Mode.Flag).post(handle)
    }
}
