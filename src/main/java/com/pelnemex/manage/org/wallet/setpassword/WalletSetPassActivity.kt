/*
 * Lets the user enter a wallet password twice, with an icon beside each field that switches it
 * between shown and masked text. Clicks on both icons and on the confirm button go through one
 * onClick handler, which flips the matching show flag and reapplies it through setTextView1Show or
 * setTextView2Show. On confirm, both entries must be non-empty and equal before setPassword
 * encrypts the first with RSACoder and posts it. The screen closes only when the request succeeds.
 */
package com.pelnemex.manage.org.wallet.setpassword

import android.content.Intent
import android.os.Message
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.util.RSACoder

class WalletSetPassActivity : BaseActivity(),
        View.OnClickListener {
    override fun setRootView() {
        setContentView(R.layout.tm_wallet_set_pass_layout)
    }

    var walletPassword: String? = null

    override fun initView() {


        findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image1).setOnClickListener(this)

        findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image2).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_wallet_set_pass_layout_ok).setOnClickListener(this)

        setTextView1Show()
        setTextView2Show()
    }

    /**
     * Start states: the first field opens with its text shown and the second masked. initView
     * applies both flags so the fields and icons match them.
     */
    var _text1show: Boolean? = true
    var _text2show: Boolean? = false
    override fun onClick(v: View?) {

        // Each branch compares the clicked view with the view looked up by id, so this one handler
        // serves all three listeners registered in initView.
        when (v) {
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image1) -> {
                // The flags are set non-null at declaration and are flipped here, after which the
                // field is redrawn from the new value.
                _text1show = !_text1show!!
                setTextView1Show()
            }
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image2) -> {
                _text2show = !_text2show!!
                setTextView2Show()
            }
            findViewById<TextView>(R.id.tm_wallet_set_pass_layout_ok) -> {
                password = findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text1).text.toString()
                again_password = findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text2).text.toString()
                // Empty input is checked before mismatch: if either field is empty, a toast is
                // shown. Two filled entries such as 1234 and 1243 show the error label and send
                // nothing.
                if (CcStringUtil.checkNotEmpty(password) && CcStringUtil.checkNotEmpty(again_password)) {
                    if (password == again_password) {
                        // INVISIBLE rather than GONE keeps the error label's space, so the layout
                        // does not shift when it toggles.
                        findViewById<TextView>(R.id.tm_wallet_set_pass_layout_if_eorr).visibility = View.INVISIBLE
                        setPassword()
                    } else {
                        findViewById<TextView>(R.id.tm_wallet_set_pass_layout_if_eorr).visibility = View.VISIBLE
                    }
                } else {
                    showToast("请输入密码")
                }
            }
        }
    }

    // Toggles the first field between visible and masked password text
    private fun setTextView1Show() {
        if (_text1show!!) {
            // The visible-password variation shows the characters, and the icon is swapped in the
            // same branch so it matches the current state.
            findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text1).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image1).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text1).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image1).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    // Toggles the second field between visible and masked password text
    private fun setTextView2Show() {
        if (_text2show!!) {
            findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text2).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image2).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            findViewById<EditText>(R.id.tm_wallet_set_pass_layout_if_text2).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<ImageView>(R.id.tm_wallet_set_pass_layout_image2).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }


    override fun getData() {}

    override fun initDefaultData(intent: Intent?) {

    }

    /**
     * These hold the entries read on the last confirm. When setPassword runs, password already
     * equals again_password.
     */
    var password: String? = ""
    var again_password: String? = ""

    // Sends the RSA-encrypted wallet password to the server
    private fun setPassword() {

        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "wallet/addWalletPassword")
                .setParams("userId", userId, "walletPassword", RSACoder.encryptByPublicKey(password?.toByteArray()))
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Success closes the screen. The empty-data and error callbacks do nothing, so
                    // the user stays on this page with no message.
                    override fun dealMessage(msg: Message) {
                        this@WalletSetPassActivity.finish()
                    }

                    override fun hasNoData() {

                    }

                    override fun hasError() {

                    }
                })

    }

    var _list: ArrayList<ByteArray>? = ArrayList()

    var ss = "123456789"

}
