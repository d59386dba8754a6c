/*
 * Lets the user change a wallet password from three fields: old, new and confirmation. Each field
 * has an icon that flips a flag and reapplies that field's masking through its setTextViewNShow
 * method. The confirm button runs isOk, which copies the fields into the passworld properties and
 * validates them. Only when they pass does upData post both passwords, RSA-encrypted, and close
 * the screen on success.
 */
package com.pelnemex.manage.org.wallet.reset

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

/*
修改钱包密码
 */
class WalletResetPassActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each flag is true when its field shows plain text. The `!!` reads rely on these never being
     * null, and no shown code sets them to null.
     */
    var _text1show: Boolean? = false
    var _text2show: Boolean? = false
    var _text3show: Boolean? = false

    /**
     * These are filled only by isOk, in the order old, new, confirm. upData reads passworld1 and
     * passworld3 from here, so isOk must run before it.
     */
    var passworld1: String? = ""
    var passworld2: String? = ""
    var passworld3: String? = ""

    override fun setRootView() {
        setContentView(R.layout.tm_wallet_reset_pass_layout)
    }

    override fun initDefaultData(savedInstanceState: Intent?) {

    }

    override fun initView() {
        findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image1).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image2).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_wallet_reset_pass_layout_ok).setOnClickListener(this)

        // Applies the initial false flags, so every field starts masked with the _off icon
        // whatever the layout declares.
        setTextView1Show()
        setTextView2Show()
        setTextView3Show()
    }

    override fun getData() {

    }

    /**
     * Each branch looks the view up by id again and compares it with the clicked view. Clicking an
     * icon twice returns its field to the masked state.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image1)) {
            _text1show = !_text1show!!
            setTextView1Show()
        } else if (v == findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image2)) {
            _text2show = !_text2show!!
            setTextView2Show()
        } else if (v == findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image3)) {
            _text3show = !_text3show!!
            setTextView3Show()
        } else if (v == findViewById<TextView>(R.id.tm_wallet_reset_pass_layout_ok)) {
            isOk()

        }
    }

    /*
    切换旧密码的显示/隐藏
     */
    fun setTextView1Show() {
        if (_text1show!!) {
            // The variation only takes effect when combined with TYPE_CLASS_TEXT. The else branch
            // swaps in TYPE_TEXT_VARIATION_PASSWORD to mask the text again.
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text1).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image1).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text1).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image1).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    /*
    切换新密码的显示/隐藏
     */
    fun setTextView2Show() {
        if (_text2show!!) {
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text2).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image2).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text2).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image2).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    /*
    切换确认新密码的显示/隐藏
     */
    fun setTextView3Show() {
        if (_text3show!!) {
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text3).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image3).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_no)
        } else {
            findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text3).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<ImageView>(R.id.tm_wallet_reset_pass_layout_image3).setImageResource(R.mipmap.tm_wallet_set_pass_layout_text_off)
        }
    }

    /*
    是否全部数据输入
     */
    fun isOk() {
        passworld1 = findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text1).text.toString()
        passworld2 = findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text2).text.toString()
        passworld3 = findViewById<EditText>(R.id.tm_wallet_reset_pass_layout_text3).text.toString()
        // The checks run in a fixed order: an empty field is rejected first, then an old password
        // equal to the new one, then a new password that differs from the confirmation. For
        // example, old "a1", new "a1" and confirm "b2" produce only the same-password toast.
        if (!CcStringUtil.checkNotEmpty(passworld1) || !CcStringUtil.checkNotEmpty(passworld2) || !CcStringUtil.checkNotEmpty(passworld3)) {
            showToast("密码不能为空！")
        } else {
            if (passworld1 == passworld2) {
                showToast("原密码和新密码不能相同！")
            } else if (passworld2 != passworld3) {
                // A mismatch shows the error label instead of a toast. Only a later attempt that
                // passes every check hides it again, at the next branch.
                findViewById<TextView>(R.id.tm_wallet_reset_pass_layout_eorr).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tm_wallet_reset_pass_layout_eorr).visibility = View.INVISIBLE
                upData()
            }
        }
    }

    /**
     * Posts userId and both passwords, each as UTF-8 bytes encrypted by
     * RSACoder.encryptByPublicKey. The new password is taken from passworld3, which isOk has
     * already checked equals passworld2. The URL is built from URLUtil.getBaseUrl with 8090 passed
     * in.
     */
    fun upData()  {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "wallet/updateWalletPassword")
                .setParams(
                        "userId" , userId
                        ,"oldPassword" , RSACoder.encryptByPublicKey(passworld1?.toByteArray()) // 公钥加密
                        ,"newPassword" , RSACoder.encryptByPublicKey(passworld3?.toByteArray()) // 公钥加密
                ).setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    // Only a success callback closes the screen. On a failure HttpHandler shows
                    // its toast and the user stays on this screen.
                    override fun dealMessage(msg: Message) {
                        showToast("重置密码成功！")
                        finish()

                    }

                    // hasError and hasNoData are empty, so those outcomes run no code in this
                    // screen.
                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                })
    }
}
