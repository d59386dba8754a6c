/*
 * Lets a user who has forgotten the wallet password set a new one, using two password fields, each
 * with an eye icon that toggles whether its text is shown, and a confirm button. On confirm, both
 * fields must be non-empty and equal. If either is empty a toast appears, and if they differ an
 * error label is shown. A matching password is encrypted with RSACoder's public key and posted
 * with the user id to the forgetPassword endpoint. A reply that reaches dealMessage closes the
 * earlier WalletForgetPassActivity and then this screen.
 */
package com.pelnemex.manage.org.wallet.forget

import android.content.Intent
import android.os.Message
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.wallet.util.RSACoder

class WalletForgetSetPassActivity : BaseActivity(), View.OnClickListener {

    var walletPassword: String? = null
    /**
     * Show flags for the two fields: the first starts shown and the second starts masked. initView
     * applies them, and each tap on an icon flips one.
     */
    var _text1show: Boolean? = true
    var _text2show: Boolean? = false

    var password: String? = ""
    var again_password: String? = ""

    var _list = ArrayList<ByteArray>()
    var ss = "123456789"

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the view with each widget looked up by id, so every
        // branch depends on that id existing in the inflated layout.
        if (v == findViewById<View>(R.id.tm_wallet_set_pass_layout_image1)) {
            _text1show = !_text1show!!
            setTextView1Show()
        } else if (v == findViewById<View>(R.id.tm_wallet_set_pass_layout_image2)) {
            _text2show = !_text2show!!
            setTextView2Show()
        } else if (v == findViewById<View>(R.id.tm_wallet_set_pass_layout_ok)) {
            password = (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text1) as EditText).text.toString()

            again_password = (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text2) as EditText).text.toString()

            // The empty check comes before the equality check, so two empty fields give the toast
            // rather than the mismatch label.
            if (CcStringUtil.checkNotEmpty(password) && CcStringUtil.checkNotEmpty(again_password)){

                if (password == again_password){
                    // Hiding the label again on a match keeps an error from an earlier mismatch
                    // from staying on screen.
                    findViewById<View>(R.id.tm_wallet_set_pass_layout_if_eorr).visibility = View.INVISIBLE
                    setPassword()
                }else {
                    findViewById<View>(R.id.tm_wallet_set_pass_layout_if_eorr).visibility = View.VISIBLE
                }

            } else {
                showToast("请输入密码")
            }

        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_wallet_set_pass_layout)
    }

    override fun initView() {
        findViewById<View>(R.id.tm_wallet_set_pass_layout_image1).setOnClickListener(this)
        findViewById<View>(R.id.tm_wallet_set_pass_layout_image2).setOnClickListener(this)
        findViewById<View>(R.id.tm_wallet_set_pass_layout_ok).setOnClickListener(this)
        // Applies the starting flags so both fields' input types and icons agree with them before
        // any tap.
        setTextView1Show()
        setTextView2Show()
    }

    override fun initDefaultData(intent: Intent) {

    }

    override fun getData() {

    }

    private fun setTextView1Show() {
        // A shown field uses the visible-password variation with one icon, and a masked field uses
        // the password variation with the other. TYPE_CLASS_TEXT is ORed in because a variation
        // alone carries no input class.
        if (_text1show!!) {
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text1) as EditText).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_image1) as ImageView).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text1) as EditText).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_image1) as ImageView).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    private fun setTextView2Show() {
        if (_text2show!!) {
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text2) as EditText).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_image2) as ImageView).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_if_text2) as EditText).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            (findViewById<View>(R.id.tm_wallet_set_pass_layout_image2) as ImageView).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    /**
     * 设置钱包密码
     */
    private fun setPassword() {
        // The base URL is built for port 8090. The password goes into the params only as the bytes
        // returned by RSACoder.encryptByPublicKey.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8090) + "wallet/forgetPassword")
            .setParams("userId", userId, "walletPassword", RSACoder.encryptByPublicKey(password?.toByteArray()))
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    // Finishing the earlier forgot-password screen before this one takes the user
                    // back past both screens at once.
                    CcActivityStack.create().finishActivity(WalletForgetPassActivity::class.java)
                    finish()
                }

                // Errors and empty replies have empty handlers, so in those cases the user stays
                // on this screen with no message.
                override fun hasError() {}

                override fun hasNoData() {}
            })
    }

}
