/*
 * Screen for editing the user's signature. The current text arrives in the tm_mine_cont intent
 * extra and is shown in an EditText, and the title bar's right button posts the edited text with
 * userId to userinfo/alterusersign on port 8090. getData depends on initDefaultData having stored
 * the extra first.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.read
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo

class SignChangeActivity: BaseActivity() {

    /**
     * Null when the extra is absent, in which case getData shows an empty field.
     */
    var _tm_mine_cont: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_sign_change)
    }

    override fun initView() {

        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("修改签名")
        titleLayout.initRightButton1("修改", 0, object : View.OnClickListener {
            override fun onClick(v: View?) {

                setSign()
            }
        })
    }

    override fun getData() {

        findViewById<EditText>(R.id.tm_sign_change_text).setText(_tm_mine_cont ?: "")
    }

    override fun initDefaultData(intent: Intent?) {
        _tm_mine_cont = intent?.getStringExtra("tm_mine_cont")
    }

    public fun setSign() {
        // Only text accepted by checkNotEmpty is sent; otherwise a toast asks for input and no
        // request is made.
        if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_sign_change_text).text.toString())) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "userinfo/alterusersign").setParams(
                "userId", userId, "userSign", findViewById<EditText>(R.id.tm_sign_change_text).text.toString()
            ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                // hasError and hasNoData do nothing, so a failed request leaves the screen open
                // without any message.
                override fun hasError() {
                }

                override fun dealMessage(msg: Message) {
                    // The cached UserInfo under key userInfos gets the text re-read from the
                    // field; if nothing is cached, only the toast and finish run.
                    val _userInfo: UserInfo? = read("userInfos", null) as UserInfo?
                    if (_userInfo != null) {
                        _userInfo?.userSign = findViewById<EditText>(R.id.tm_sign_change_text).text.toString()
                        commomUtil.setUserInfoForPaper(_userInfo)
                    }
                    showToast("修改成功！")
                    finish()
                }

                override fun hasNoData() {
                }

            }.setIsShowHttpError(false))
        } else {
            showToast("请输入修改内容")
        }
    }

}
