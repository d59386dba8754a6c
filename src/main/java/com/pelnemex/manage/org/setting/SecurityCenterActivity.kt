/*
 * Shows the account security center. A button opens ForGetPassActivity. When checkLoginOnly()
 * reports a login, the signed-in user's code is shown partly masked.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.setting.forgetpassword.ForGetPassActivity
import org.jetbrains.anko.startActivity

class SecurityCenterActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_security_center_layout)
    }

    override fun initView() {

        initTitleView()
        titleLayout.setDefault("账号安全中心")

        findViewById<TextView>(R.id.tm_security_center_layout_button)?.setOnClickListener {
            startActivity<ForGetPassActivity>()
        }

        // For an 11-character code abcdefghijk this yields abc*****hijk, with indices 3 to 6
        // replaced by five asterisks; userCode must be non-null and at least 11 characters long or
        // the !! or substring throws.
        if (checkLoginOnly()) {
            // show the user code masked: first 3 and chars 7..11 visible
            findViewById<TextView>(R.id.tm_security_center_layout_text)?.text = StringBuilder().append(commomUtil.getUserInfoForPaper()?.userCode!!.substring(0, 3)).append("*****").append(commomUtil.getUserInfoForPaper()?.userCode!!.substring(7, 11)).toString()
        }
    }


    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }

}
