/*
 * Lets the user set a new password for the user code passed in the launching Intent. Tapping the
 * submit view runs handleData; if the checks pass, it posts the code and password to the reset
 * endpoint. Any delivered response then opens MainLoginForPassWordActivity with the code as
 * phoneNum and closes this screen. The other views open WebViewActivity with type 2 or simply
 * close.
 */
package com.pelnemex.manage.org.login

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils

class ChangePasswordActivity: BaseActivity(), View.OnClickListener {
    override fun doAction() {

    }

    override fun getData() {

    }
    internal var userCode=""
    internal var messageDialog: MessageDialog? = null
    private var user_password=""
    private var user_password_confirm=""
    override fun registerReceivers() {
    }

    override fun initDefaultData(intent: Intent) {
        // The cast throws if the extra is missing or is not a String, so the launcher must always
        // supply it.
        userCode = intent.getSerializableExtra("userCode") as String
    }

    override fun setRootView() {
        setContentView(R.layout.tm_login_change_pwd)
    }

    override fun initView() {
        StatusBarCompat.compat2(this)
        findViewById<TextView>(R.id.tm_register).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_show_m).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_login_for_password_back2)?.setOnClickListener(this)
    }

    /**
     * Works out which view was clicked by comparing identity with fresh findViewById lookups, so
     * the view ids here must match those registered in initView.
     */
    override fun onClick(v: View?) {
        if (v === findViewById<TextView>(R.id.tm_register)){
            val i = handleData()
            if (i == 1) {
                HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/resetpassword")
                        .setParams(
                                "userCode", userCode,
                                "userPassword", user_password
                        )
                        .setMode(HttpUtils.Mode.Flag)
                        .post(object : HttpHandler() {

                            // The message content is not inspected, so any delivered response
                            // counts as success.
                            override fun dealMessage(msg: Message) {
                                val intentLogin = Intent(this@ChangePasswordActivity, MainLoginForPassWordActivity::class.java)
                                intentLogin.putExtra("phoneNum", userCode)
                                startActivity(intentLogin)
                                this@ChangePasswordActivity.finish()
                            }
                            // Errors and empty responses leave the screen unchanged, and no
                            // navigation happens.
                            override fun hasError() {
                            }

                            override fun hasNoData() {
                            }
                        })
            }
        }else if (v===findViewById<TextView>(R.id.tm_show_m)){
            val intent = Intent(this@ChangePasswordActivity, WebViewActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }else if(v===findViewById<ImageView>(R.id.tm_login_for_password_back2)){
            this@ChangePasswordActivity.finish()
        }
    }
    /**
     * Returns 1 only when the first field is non-empty and exactly equal to the second. Otherwise
     * it shows a toast ("password cannot be empty" or "passwords do not match") and returns 0.
     * Whitespace is not trimmed, so "abc " and "abc" count as a mismatch.
     */
    private fun handleData(): Int {

        if (!CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.register_user_number).text.toString())) {
            showToast("密码不能为空")
            return 0
        }

        if(findViewById<EditText>(R.id.register_user_number).text.toString() != findViewById<EditText>(R.id.register_user_password).text.toString()){
            showToast("两次密码不一致")
            return 0
        }

        // Both fields are stored, but only user_password goes into the reset request.
        user_password = findViewById<EditText>(R.id.register_user_number).text.toString()
        user_password_confirm = findViewById<EditText>(R.id.register_user_password).text.toString()

        return 1
    }
}
