/*
 * Security and privacy settings screen with three buttons, which open the security center, the
 * privacy settings and the blacklist. getData registers the click listeners and posts a request
 * for the current user's settings. The response handler stores the parsed SettingModel in
 * settingModel. The privacy button depends on that field: it forwards the model in the Intent, and
 * while the model is still null it shows a loading toast and requests it again. Error and no-data
 * callbacks do nothing, so settingModel stays null until a request succeeds.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.os.Message
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.setting.blacklist.BlackListActivity
import kotlinx.android.synthetic.main.tm_activity_currencysetting2.*
import org.jetbrains.anko.startActivity

public class CurrencySetting2Activity : BaseActivity(), View.OnClickListener {

    /**
     * Null until dealMessage receives a response. onClick reads it to choose between opening
     * PrivacySettingActivity and fetching again.
     */
    var settingModel: SettingModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_activity_currencysetting2)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("安全隐私")

    }

    override fun getData() {
        tm_activity_currencysetting2_button1?.setOnClickListener(this)
        tm_activity_currencysetting2_button2?.setOnClickListener(this)
        tm_activity_currencysetting2_button3?.setOnClickListener(this)
        getHttpSettingData()
    }

    override fun onClick(v: View?) {
        if (v == tm_activity_currencysetting2_button1) {
            startActivity<SecurityCenterActivity>()
        } else if (v == tm_activity_currencysetting2_button2) {
            // The privacy branch continues only when checkLogin() returns true. Otherwise the
            // click has no effect here.
            if (checkLogin()) {
                if (settingModel != null) {
                    // The model travels under the extra key "SettingModel", which
                    // PrivacySettingActivity has to read with the same key.
                    startActivity(
                        Intent(
                            this,
                            PrivacySettingActivity::class.java
                        ).putExtra(
                            "SettingModel",
                            settingModel
                        )
                    )
                } else {
                    showToast("数据正在加载")
                    getHttpSettingData()
                }
            }
        } else if (v == tm_activity_currencysetting2_button3) {
            startActivity<BlackListActivity>()
        }
    }


    private fun getHttpSettingData() {
        // Posts userId to the settings/getusersettings path on the base URL for 8090. Mode.Object
        // together with setClass asks HttpUtils to turn the response into a single SettingModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "settings/getusersettings")
            .setParams("userId", userId)
            .setMode(HttpUtils.Mode.Object).setClass(SettingModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {

                }

                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    // Relies on msg.obj holding the object parsed as set by setClass above. A
                    // later response, such as one from a repeated button press, overwrites the
                    // stored model.
                    settingModel = msg.obj as SettingModel

                }

            })
    }


    override fun initDefaultData(intent: Intent?) {
    }

}
