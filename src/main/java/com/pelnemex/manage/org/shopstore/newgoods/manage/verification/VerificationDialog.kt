/*
 * Shows a bottom dialog for writing off a quantity of one goods item from a store, with its own
 * digit keypad in place of a text field. Keypad, delete and whole-stock buttons all edit the
 * string field num, and viewVisbalg copies num into the number TextView after each edit. The OK
 * button checks the displayed text for empty, zero and above-stock values before HeXiaoData posts
 * userId, storeId, goodsId and num to goods/goodscancel. A handled response calls the optional
 * listener and dismisses the dialog. init runs from onCreate and must come before any click, since
 * it sets the content view and registers every button.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.verification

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
import com.pelnemex.manage.org.shopstore.newgoods.model.NewGoodsManageListModel

/**
 * 核销详细：
 */
class VerificationDialog(context: Context,var _item:NewGoodsManageListModel.ThisListModel,var storeId:String): Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * Digits typed so far, kept as text; starting empty, pressing 7 then 0 gives "70", and leading
     * zeros stay, so "05" is kept as typed.
     */
    var num:String?="";
    fun init() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.tm_dialog_verification_layout, null))
       var name= findViewById<View>(R.id.tm_dialog_verification_layout_name) as TextView
        name.text="名称："+_item.goodsName

       var type= findViewById<View>(R.id.tm_dialog_verification_layout_type) as TextView
        type.text="规格："+_item.goodsSpecifications

       var lost= findViewById<View>(R.id.tm_dialog_verification_layout_lost) as TextView
        // Count and unit are joined with no space, so stock 12 with unit kg shows "库存数量：12kg".
        lost.setText("库存数量："+_item.stockNum+_item.goodsUnit)

       var numtype= findViewById<View>(R.id.tm_dialog_verification_layout_numtype) as TextView
        numtype.text=_item.goodsUnit.toString()

        // Only views registered here reach onClick; a new keypad button needs a line here as well
        // as a branch there.
        findViewById<View>(R.id.tm_dialog_verification_layout_close).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_ok).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_del).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num0).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num1).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num2).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num3).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num4).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num5).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num6).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num7).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num8).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_num9).setOnClickListener(this)
        findViewById<View>(R.id.tm_dialog_verification_layout_lost_button).setOnClickListener(this)
    }
    override fun onClick(v: View) {
        // Validation reads the displayed text rather than num; the two match only because each
        // edit path ends with viewVisbalg.
        val number = findViewById<View>(R.id.tm_dialog_verification_layout_num) as TextView
        // Each branch looks its view up again and compares it with v; this works because
        // findViewById returns the same view instance that was registered in init.
        when (v) {
            findViewById<ImageView>(R.id.tm_dialog_verification_layout_close) -> {
                dismiss()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_ok) -> {
                if (CcStringUtil.checkNotEmpty(number.text.toString())) {
                    // Values are compared as BigInteger, so a long entry such as "99999999999" is
                    // compared without overflowing Int. With stock 12, "15" is rejected, "12" is
                    // sent, and "0" or "000" fails the zero check above.
                    if (number.text.toString().toBigInteger().signum() != 0) {
                        // the entered amount may not exceed the current stock
                        if (number.text.toString().toBigInteger() > _item.stockNum!!.toInt().toBigInteger()) {
                            CommomUtil.getIns().showToast("数量不能大于库存...")
                        } else {
                            HeXiaoData()
                        }
                    } else {
                        CommomUtil.getIns().showToast("数量不能为0...")
                    }
                } else {
                    CommomUtil.getIns().showToast("请输入数量...")
                }
            }
            findViewById<LinearLayout>(R.id.tm_dialog_verification_layout_del) -> {
                // The empty check prevents substring(0, -1) when there is nothing left to delete.
                if (CcStringUtil.checkNotEmpty(num)) {
                    num = delNum()
                    viewVisbalg()
                }
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num0) -> {
                num = addNum("0")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num1) -> {
                num = addNum("1")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num2) -> {
                num = addNum("2")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num3) -> {
                num = addNum("3")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num4) -> {
                num = addNum("4")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num5) -> {
                num = addNum("5")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num6) -> {
                num = addNum("6")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num7) -> {
                num = addNum("7")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num8) -> {
                num = addNum("8")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_num9) -> {
                num = addNum("9")
                viewVisbalg()
            }
            findViewById<TextView>(R.id.tm_dialog_verification_layout_lost_button) -> {
                // Replaces the typed digits with the whole stock; further digits append to it, so
                // stock 12 then pressing 3 gives "123", which OK then rejects as above stock.
                num = _item.stockNum
                viewVisbalg()
            }
        }
    }
    /**
     * Writes num into the number TextView; call it after every change to num.
     */
    fun viewVisbalg(){
        var number= findViewById<View>(R.id.tm_dialog_verification_layout_num) as TextView
        number.setText(num.toString())
    }
    private fun addNum(addnum:String):String{
        return num+addnum
    }
    private fun delNum():String?{
        // Drops the last character, so "705" becomes "70".
        var lös=num?.substring(0, num?.length!!-1);
        return lös;
    }
    fun HeXiaoData(){
        // Sends num rather than the displayed text, so num must hold the validated value when OK
        // calls this.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/goodscancel")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,"storeId", storeId,
                "goodsId", _item.goodsId!!,"num",num!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // After a handled response, the listener, if one is set, is called before the
                    // dialog closes.
                    override fun dealMessage(msg: Message) {
                        if (_VerificationDialogListener!=null){
                            _VerificationDialogListener!!._VerificationDialogCallbacl()
                        }
                        this@VerificationDialog.dismiss();
                    }
                    // On no data or an error, nothing happens and the dialog stays open, so the
                    // user can press OK again.
                    override fun hasNoData() {}
                    override fun hasError() {}
                })
    }
    /**
     * Optional; if it is never set, a handled response only dismisses the dialog.
     */
    var _VerificationDialogListener:VerificationDialogListener?=null;
    fun setVerificationDialogListener(_VerificationDialogListener:VerificationDialogListener){
        this._VerificationDialogListener=_VerificationDialogListener
    }

    /**
     * Lets the code that opens the dialog be notified after a handled write-off response.
     */
    interface VerificationDialogListener{
        fun _VerificationDialogCallbacl();
    }
}
