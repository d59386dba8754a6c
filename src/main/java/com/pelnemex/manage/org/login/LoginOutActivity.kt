/*
 * Runs the logout in callback order. The button opens a two-button dialog, and the right button
 * calls loginOut. Only when the server request reaches dealMessage are the IM logout, the local
 * cleanup and the switch to login carried out. hasError and hasNoData do nothing, so in those
 * cases the screen stays as it is.
 */
package com.pelnemex.manage.org.login

import android.content.Intent
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.exitUserInfo
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import io.paperdb.Paper
import kotlinx.android.synthetic.main.tm_activity_login_out.*

/**
 * "退出登录" screen opened from the general settings: after confirming, tells the server
 * (auth/loginout), logs out of the IM, clears the stored user and cached data (keeping "firstopen",
 * "deviceToken" and the three-character keys, as the settings screen does) and opens login.
 */
class LoginOutActivity : BaseActivity(), View.OnClickListener {

    private var messageDialog: MessageDialog? = null

    override fun setRootView() {
        setContentView(R.layout.tm_activity_login_out)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("退出登录")
        tm_login_out_button.setOnClickListener(this)
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }

    override fun onClick(v: View?) {
        if (v == tm_login_out_button) {
            // The previous dialog is passed to getIns, and the result is kept for the next click.
            messageDialog = MessageDialog.getIns(this, messageDialog).setDialogTitle("是否退出登录？")
                    .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                        override fun onClickLeft(v: View?) {
                        }

                        override fun onClickRight(v: View?) {
                            loginOut()
                        }
                    })
        }
    }

    private fun loginOut() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/loginout").setParams("userId", userId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The IM logout result is ignored; the cleanup below runs without waiting
                        // for it.
                        V2TIMManager.getInstance().logout(object : V2TIMCallback {
                            override fun onSuccess() {
                            }

                            override fun onError(code: Int, desc: String?) {
                            }
                        })
                        exitUserInfo()
                        val book = Paper.book()
                        for (key in book.allKeys) {
                            // Besides firstopen and deviceToken, any key exactly three characters
                            // long survives: "abc" stays, "userInfo" is deleted.
                            if (key != "firstopen" && key != "deviceToken" && key.length != 3) {
                                book.delete(key)
                            }
                        }
                        // It is sent only after the stored user and the cached keys are cleared.
                        sendBroadcast(Intent("DayEventChanged"))
                        showToast("退出账号成功！")
                        // CLEAR_TASK with NEW_TASK empties the task before login opens, so Back
                        // cannot return to the signed-in screens.
                        startActivity(Intent(this@LoginOutActivity, MainLoginActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }
}
