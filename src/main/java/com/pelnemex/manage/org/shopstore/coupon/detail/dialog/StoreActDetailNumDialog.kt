/*
 * Collects a positive whole number from an on-screen digit pad and posts it as the day count for
 * an activity. Each key press goes through onClick: a digit key appends to num, the delete key
 * trims it, and viewVisbalg copies num into the display text view. The OK key validates the
 * displayed text and calls AddTicketTime. A successful response shows a toast, notifies the
 * optional listener and closes the dialog.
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
 * The user, ticket and store ids are held only so AddTicketTime can send them as request
 * parameters.
 */
class StoreActDetailNumDialog(context: Context, var _userId : String, var _ticketId : String,var _storeId : String?) : Dialog(context, R.style.dialog_untran),
    View.OnClickListener {

    /**
     * Holds the typed digits as text. It starts empty, and each change is copied to the display by
     * viewVisbalg. It is the value sent as "day".
     */
    var  num : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Inflates the layout and routes the OK, delete, close and ten digit keys to onClick. It also
     * sets the title, shows the unit label and sets the input hint.
     */
    fun init() {
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.tm_dialog_coupon_detail_num_layout, null)
        )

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

        var _name = findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_name)
        _name.setText("延长时效")

        var _ri = findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text_ri)
        _ri.setVisibility(View.VISIBLE)

        var _text = findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text)
        _text.setHint("请输入数字")
    }

    /**
     * Each branch looks its view up again and compares it to the clicked view. The first matching
     * branch handles the click.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.tm_dialog_coupon_detail_num_layout_close)) {
            dismiss()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_ok)){
            // Validation reads the display text rather than num, which works because viewVisbalg
            // keeps the two equal. For example, "00" parses to zero and is rejected with a toast.
            // "05" parses to 5 and is accepted, and num is still sent as "05".
            if (CcStringUtil.checkNotEmpty(findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).text.toString())){
                if (findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text).text.toString().toBigInteger().signum() != 0){
                    AddTicketTime()
                }else{
                    CommomUtil.getIns().showToast("数量不能为0")
                }
            }else{
                CommomUtil.getIns().showToast("请输入数量")
            }
        }else if(v == findViewById<LinearLayout>(R.id.tm_dialog_coupon_detail_num_layout_del)

        ){
            // Delete does nothing on an empty value, so delNum is only reached when at least one
            // character exists.
            if (CcStringUtil.checkNotEmpty(num)){
                num = delNum()
                viewVisbalg()
            }
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num0)){
            // Each digit key appends to the end with no length limit. For example, num "1"
            // followed by key 2 gives "12".
            num = addNum("0")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num1)){
            num = addNum("1")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num2)){
            num = addNum("2")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num3)){
            num = addNum("3")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num4)){
            num = addNum("4")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num5)){
            num = addNum("5")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num6)){
            num = addNum("6")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num7)){
            num = addNum("7")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num8)){
            num = addNum("8")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_num9)){
            num = addNum("9")
            viewVisbalg()
        }
    }

    /**
     * This must run after every change to num, because the OK branch checks the text view, not
     * num.
     */
    fun viewVisbalg() {
        var _text = findViewById<TextView>(R.id.tm_dialog_coupon_detail_num_layout_text)
        _text.setText(num.toString())
    }

    /**
     * Plain string concatenation, so digits keep the order in which they were pressed.
     */
    private fun addNum(addnum: String): String {
        return num + addnum
    }

    // Drops the last entered digit
    private fun delNum(): String? {
        // For example, "12" becomes substring(0, 1), which is "1", and "7" becomes "".
        return num?.substring(0, num?.length!! - 1)
    }

    /**
     * This is optional. It is called only after a successful request, just before the dialog is
     * dismissed.
     */
    var _StoreActDetailNumDialogListener : StoreActDetailNumDialogListener? = null
    fun  setStoreActDetailNumDialogListener(_StoreActDetailNumDialogListener : StoreActDetailNumDialogListener){
        this._StoreActDetailNumDialogListener = _StoreActDetailNumDialogListener
    }

    /**
     * Implemented by the caller to react once the day count has been posted.
     */
    interface StoreActDetailNumDialogListener{
        fun _StoreActDetailNumDialogCallbacl()
    }

    /**
     * Sends the ids plus num as form parameters. On success the handler shows a toast, calls the
     * listener and then dismisses the dialog.
     */
    public fun  AddTicketTime(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"activity/addActivityDate").setParams(
            "userId",_userId,
            "activityId",_ticketId,
            "day",num!!,
            "storeId",_storeId!!
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler(){
            override fun dealMessage(msg: Message) {
                CommomUtil.getIns().showToast("操作成功")
                _StoreActDetailNumDialogListener?._StoreActDetailNumDialogCallbacl()
                dismiss()
            }

            // The error and no-data callbacks are empty, so in those cases the dialog stays open
            // with the entered value kept.
            override fun hasError() {
            }

            override fun hasNoData() {
            }

        })
    }
}
