/*
 * A bottom-styled dialog that takes a wallet password through a PhoneCode input and posts it for
 * checking. When the request handler's dealMessage runs, the dialog opens MyWalletActivity and
 * closes itself. Its three buttons report to an optional listener, and two of them first open the
 * reset or forget-password screen.
 */
package com.pelnemex.manage.org.wallet.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.MyWalletActivity
import com.pelnemex.manage.org.wallet.forget.WalletForgetPassActivity
import com.pelnemex.manage.org.wallet.reset.WalletResetPassActivity
import com.pelnemex.manage.org.wallet.util.RSACoder
import com.pelnemex.manage.org.wallet.view.PhoneCode
import kotlinx.android.synthetic.main.tm_dialog_pass_word_layout.*
import org.jetbrains.anko.startActivity

class PassWorldDialog(context: Context) : Dialog(context, R.style.MyDialogStyleBottom), View.OnClickListener {
    /**
     * This listener is optional, and every onClick branch null-checks it. With no listener set, a
     * close tap does nothing, and the other two buttons only start their activity.
     */
    var _PassWorldDialogListener: PassWorldDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps will not dismiss the dialog. It closes through dismiss()
        // after a check, or through whatever the listener does.
        setCancelable(false)

        init()
    }

    fun init() {
        val views = LayoutInflater.from(context).inflate(R.layout.tm_dialog_pass_word_layout, null)
        // The synthetic view properties below are looked up in this content view, so they can only
        // be used after setContentView.
        setContentView(views)

        tm_dialog_pass_word_layout_passwold.setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onSucess(code: String?) {
                // PhoneCode calls this when the entry is complete; the !! throws if it passes
                // null.
                chenkPassword(code!!)
            }

            override fun onInput() {
            }
        })

        tm_dialog_pass_word_layout_close.setOnClickListener(this)
        tm_dialog_pass_word_layout_again_passwold.setOnClickListener(this)
        tm_dialog_pass_word_layout_forget_passwold.setOnClickListener(this)
    }

    fun chenkPassword(code: String) {
        // The request sends the user id from CommomUtil and the entered code's bytes run through
        // RSACoder.encryptByPublicKey, not the raw code.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "wallet/operationCheck")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "walletPassword", RSACoder.encryptByPublicKey(code.toByteArray()))
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Once the handler delivers a message, the wallet screen opens and then
                        // the dialog closes.
                        context.startActivity<MyWalletActivity>()

                        dismiss()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against the three synthetic views by equality. Close only
        // notifies the listener, while the reset and forget branches start their activity before
        // notifying.
        when (v) {
            tm_dialog_pass_word_layout_close -> {
                if (null != _PassWorldDialogListener) {
                    _PassWorldDialogListener?._PassWorldDialogCallbacl()
                }
            }

            tm_dialog_pass_word_layout_again_passwold -> {
                context.startActivity<WalletResetPassActivity>()
                if (null != _PassWorldDialogListener) {
                    _PassWorldDialogListener?._PassWorldDialogCallbacl()
                }
            }

            tm_dialog_pass_word_layout_forget_passwold -> {
                context.startActivity<WalletForgetPassActivity>()
                if (null != _PassWorldDialogListener) {
                    _PassWorldDialogListener?._PassWorldDialogCallbacl()
                }
            }
        }
    }

    fun setPassWorldDialogListener(_PassWorldDialogListener: PassWorldDialogListener) {
        this._PassWorldDialogListener = _PassWorldDialogListener
    }

    interface PassWorldDialogListener {
        fun _PassWorldDialogCallbacl()
    }
}
