/*
 * Runs a settings screen whose rows open other screens and whose logout button clears the session.
 * The switch, seven rows and logout button are all wired in getData to this activity's listener
 * methods, and some rows require checkLogin first. Each onResume, when logged in, fetches the
 * user's settings into settingModel, which the first row's click reads, and asks the server for
 * certification status, which replaces row 7's listener. Logout is a dialog, then a server call
 * whose success callback signs out of Tencent IM, clears user info and stored data, sets result
 * 10002 and finishes.
 */
package com.pelnemex.manage.org.setting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.textview.ContTextView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.exitUserInfo
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity
import com.pelnemex.manage.org.login.LoginOutActivity
import com.pelnemex.manage.org.mine.view.SwitchView
import com.pelnemex.manage.org.setting.about.AboutUsActivity
import com.pelnemex.manage.org.setting.certification.CertificationInfoModel
import com.pelnemex.manage.org.setting.certification.CertificationResultActivity
import com.pelnemex.manage.org.setting.certification.dialog.CertificationDialog
import com.pelnemex.manage.org.setting.help.HelpActivity
import io.paperdb.Book
import io.paperdb.Paper
import java.io.Serializable

/**
 * One instance serves as both the switch callback and the shared click listener, so each callback
 * tells its source apart by comparing views.
 */
class CurrencySettingActivity : BaseActivity(), SwitchView.OnButtonLinstener, View.OnClickListener {
    override fun setRootView() {
        setContentView(R.layout.tm_activity_currencysetting)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("通用设置")
    }

    override fun initDefaultData(intent: Intent?) {

    }

    override fun getData() {
       // Row 7 gets this listener only until the certification response in onResume replaces it
       // with a lambda. After that, clicks on row 7 no longer reach onClick.
       findViewById<SwitchView>(R.id.tm_activity_currency_setting_button).setButtonLinstener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout6).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7).setOnClickListener(this)
        findViewById<TitleTextView>(R.id.tm_out_login_button).setOnClickListener(this)
    }


    /**
     * Only toasts the new state: type 0 shows one message and any other value shows the other.
     * Nothing is saved.
     */
    override fun ButtonLinstener(view: View?, type: Int) {
        when (view) {
            findViewById<SwitchView>(R.id.tm_activity_currency_setting_button) -> {
                if(0==type)
                    showToast("关闭")
                else
                showToast("打开")
            }
        }
    }

    /**
     * Each branch calls findViewById again and compares it with the clicked view, so the first
     * layout that matches picks the action.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout1) -> {
                 if(checkLogin()){
                     // settingModel stays null until getHttpSettingData's response arrives. A tap
                     // before that shows a loading toast and re-requests, so the user has to tap
                     // again.
                     if(null!=settingModel){
                         // The model crosses to MessageSettingActivity as a Serializable extra
                         // under the key "SettingModel".
                         val intent =Intent(this, MessageSettingActivity::class.java).putExtra("SettingModel",settingModel as Serializable?)
                         startActivity(intent)
                     }else{
                         showToast("数据正在加载")
                         getHttpSettingData()
                     }
                 }
            }
            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout2) -> {
                startActivity(Intent(this, CurrencySetting2Activity::class.java))
            }
            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout3) -> {
                startActivity(Intent(this, CurrencyActivity::class.java))
            }

            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout4) -> {
                if(checkLogin()){
                    startActivity(Intent(this, AboutUsActivity::class.java))
                }
            }

            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout5) -> {
                startActivity(Intent(this, HelpActivity::class.java))
            }

            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout6) -> {
                startActivity(Intent(this,LoginOutActivity::class.java))
            }

            findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7) -> {
                //certification
                if(checkLogin()){
                    startActivity(Intent(this, FaceVerifyDemoActivity::class.java))
                }
            }

            findViewById<TitleTextView>(R.id.tm_out_login_button) -> {

                // getIns receives the previous dialog and the result is stored back, so the same
                // field is reused on each tap. The left button does nothing and the right button
                // starts the server logout.
                messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("是否退出登录？")
                        .setDoubleBtn(arrayOf("取消", "确定"), null, object : MessageDialog.OnDoubleBtnClick {
                            override fun onClickLeft(v: View?) {

                            }

                            override fun onClickRight(v: View?) {
                                tellTheServerIAmOut()
                            }
                        })
            }

        }
    }

    /**
     * Wipes the default Paper book except "firstopen", "deviceToken" and any key exactly three
     * characters long. For example "abc" is kept and "user" is deleted. The key snapshot is left
     * in _keyList.
     */
    fun deleteAllData(){
        val book: Book = Paper.book()
        _keyList = book.getAllKeys()
        if (CcStringUtil.checkListNotEmpty(_keyList)){
            for (i in 0 until _keyList!!.size){
                if (_keyList!![i]!="firstopen"&&_keyList!![i]!="deviceToken"){
                    if(_keyList!!.get(i).length!=3){
                        Paper.book().delete(_keyList!!.get(i).toString())
                    }
                }
            }
        }
        // Sent even when there were no keys to delete.
        sendBroadcast(Intent("DayEventChanged"))
    }

    /**
     * All local cleanup lives in dealMessage. If the server gives no data or an error, nothing
     * happens and the user stays signed in, with no error shown because setIsShowHttpError is
     * false.
     */
    fun tellTheServerIAmOut() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090).toString() + "auth/loginout").setParams("userId",userId).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun hasNoData() {

            }

            override fun hasError() {
            }

            override fun dealMessage(msg: Message) {
                // Local cleanup runs in this order: IM logout, user info, stored data. Then result
                // code 10002 lets the calling activity react once this one finishes.
                disconnect(baseContext)
                exitUserInfo()
                deleteAllData()
                showToast("退出账号成功！")
                val intent = Intent()
                setResult(10002, intent)
                finish()
            }
        }.setIsShowHttpError(false))
    }

    fun disconnect(context: Context) {
        // The Tencent IM logout is asynchronous and both callbacks are empty, so its outcome is
        // ignored and does not delay the rest of dealMessage.
        V2TIMManager.getInstance().logout(object :V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {

            }
        })
    }

    /**
     * Kept so MessageDialog.getIns can be handed the existing dialog on the next logout tap.
     */
    internal var messageDialog: MessageDialog? = null
    /**
     * Holds the keys read by the last deleteAllData call.
     */
    var _keyList: List<String>? = null
    /**
     * Written only by getHttpSettingData's success callback and read by the row 1 click.
     */
    var settingModel:SettingModel?=null
    /**
     * Uses Mode.Object with setClass, so msg.obj arrives as a SettingModel. Each success
     * overwrites the field, while no-data or error leave the previous value in place.
     */
    private fun getHttpSettingData() {
        HttpUtils().setUrl(
            URLUtil.getBaseUrl(8090).toString() + "settings/getusersettings"
        ).setParams("userId",userId
        ).setMode(HttpUtils.Mode.Object).setClass(SettingModel::class.java).post(object : HttpHandler() {
            override fun dealMessage(msg: Message) {
                settingModel = msg.obj as SettingModel
            }

            override fun hasNoData() {
            }

            override fun hasError() {
            }
        })
    }

    /**
     * Runs on every return to the screen, so settings and certification status are refreshed each
     * time the user comes back from another activity.
     */
    override fun onResume() {
        super.onResume()
        if (checkLoginOnly()){
            getHttpSettingData()
        }

        if (checkLoginOnly()){
            findViewById<TitleTextView>(R.id.tm_out_login_button).visibility = View.VISIBLE
            findViewById<ContTextView>(R.id.tm_setting_certification_show_status).visibility = View.VISIBLE
            var loadDialog: Dialog? = null
            // The load dialog is passed to this request's HttpHandler. The settings request above
            // gets none.
            loadDialog = commomUtil.showLoadDialog()

            HttpUtils().setUrl(URLUtil.getBaseUrl(8090).toString() + "judge/IndexRealUserInfo").setParams("userId",userId).setMode(HttpUtils.Mode.Object).setClass(CertificationInfoModel::class.java).post(object : HttpHandler(loadDialog) {
                override fun hasNoData() {

                }

                override fun hasError() {
                }

                override fun dealMessage(msg: Message) {
                    val  certificationInfoModel = msg.obj as CertificationInfoModel
                    // A realStatus of "0" takes the uncertified branch, and any other value is
                    // treated as certified.
                    if (certificationInfoModel.realStatus.equals("0"))
                    {
                        findViewById<ContTextView>(R.id.tm_setting_certification_show_status).text ="未认证"
                        // Both branches clear the listener and then install a lambda, replacing
                        // the one set in getData. The uncertified case opens CertificationDialog,
                        // and the certified case opens the result screen.
                        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7).setOnClickListener(null)
                        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7).setOnClickListener {
                            CertificationDialog(this@CurrencySettingActivity).show()
                        }
                    } else{
                        findViewById<ContTextView>(R.id.tm_setting_certification_show_status).text ="已认证"
                        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7).setOnClickListener(null)
                        findViewById<LinearLayout>(R.id.tm_activity_currency_setting_layout7).setOnClickListener {
                            val intent = Intent(baseContext, CertificationResultActivity::class.java)
                            // The fetched model is passed on, so CertificationResultActivity does
                            // not need to request it again.
                            intent.putExtra("certificationInfoModel",certificationInfoModel as Serializable?)
                            startActivity(intent)
                        }
                    }

                }
            }.setIsShowHttpError(false))
        }else{
            // When logged out, the status and logout button are hidden. Row 7 keeps whatever
            // listener it last had, which may be a lambda from an earlier logged-in resume.
            findViewById<ContTextView>(R.id.tm_setting_certification_show_status).visibility = View.GONE
            findViewById<TitleTextView>(R.id.tm_out_login_button).visibility = View.GONE
        }

    }
}
