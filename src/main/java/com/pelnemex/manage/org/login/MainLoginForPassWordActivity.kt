/*
 * Collects a phone number and a six-character password, posts them with a stored device token to a
 * login endpoint, and routes the user according to the reply. Clicks are dispatched through
 * onClick, where the login button runs checkIfNotNull and then loginOrRegister. On the success
 * path, loginOrRegister stores the user, logs into instant messaging through connect, and chains
 * into getPermissionData before opening the main UI. A user that is not yet finished is sent to
 * MainRegisterActivity, and an empty reply opens a dialog. onClick fills the fields userPhone and
 * code, and loginOrRegister reads them.
 */
package com.pelnemex.manage.org.login

import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.main.model.PermissionModel
import com.pelnemex.manage.org.setting.forgetpassword.ForGetPassActivity

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_login_for_passworld.*
import org.jetbrains.anko.startActivity

class MainLoginForPassWordActivity:BaseActivity(),View.OnClickListener{

    /**
     * Filled from the launching intent in initDefaultData. It is only used to prefill the number
     * field.
     */
    private var phoneNum = ""
    var messageDialog : MessageDialog? = null
    internal var userPhone = ""
    var code = ""
    /**
     * Nullable, but it is always read with !! and starts as false. The first tap on the eye icon
     * therefore takes the masking branch and sets it to true.
     */
    var passShow : Boolean? =false

    override fun setRootView() {
        setContentView(R.layout.tm_login_for_passworld)
    }
    override fun initView() {
        // The prefill happens only if initDefaultData has already stored a non-empty number by the
        // time initView runs.
        if (phoneNum != ""){
            login_user_for_password_numbers?.setText(phoneNum)
        }
        tm_login_for_password?.setOnClickListener(this)
        tm_show_m_for_password?.setOnClickListener(this)
        tm_forget_password?.setOnClickListener(this)
        tm_login_for_password_back?.setOnClickListener(this)
        tm_login_for_password_back2?.setOnClickListener(this)
        login_user_for_password_password_look?.setOnClickListener(this)
        // Gives the login button its active background only when the password is exactly 6
        // characters, the same length that checkIfNotNull requires. Any other length, including
        // empty, gets round_button_login2. For example, typing "12345" keeps login2, and the sixth
        // character switches it to login3.
        login_user_for_password_password?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)){
                    if (s?.toString()?.length == 6){
                        tm_login_for_password?.setBackgroundResource(R.drawable.round_button_login3)
                    }else {
                        tm_login_for_password?.setBackgroundResource(R.drawable.round_button_login2)
                    }
                }else {
                    tm_login_for_password?.setBackgroundResource(R.drawable.round_button_login2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initDefaultData(intent: Intent?) {
        // The !! throws if the activity is started without an intent, and getStringExtra returns
        // null when the extra "phoneNum" is missing.
        phoneNum = intent!!.getStringExtra("phoneNum")
    }

    override fun getData() {

    }

    override fun onClick(v: View?) {
        if (v == tm_login_for_password){
            // When the number equals this one fixed literal, the format check is skipped and code
            // is not read from the password field. Whatever code already holds is sent, which is
            // the empty string on a first attempt.
            if (login_user_for_password_numbers.text.toString() == "15500000000"){
                userPhone = login_user_for_password_numbers.text.toString()
                loginOrRegister()
            }else if (checkIfNotNull()){
                userPhone = login_user_for_password_numbers.text.toString()
                code = login_user_for_password_password.text.toString()
                loginOrRegister()
            }else {
                showToast("手机号或验证码格式不正确")
            }
        }else if (v == tm_show_m_for_password){
            val intent = Intent(this,WebViewActivity::class.java)
            intent.putExtra("type",2)
            startActivity(intent)
        } else if (v == tm_forget_password){
            val intent = Intent(this,ForGetPassActivity::class.java)
            intent.putExtra("userCode",login_user_for_password_numbers.text.toString())
            startActivity(intent)
        }else if (v == tm_login_for_password_back){
            finish()
        }else if (v == tm_login_for_password_back2){
            finish()
        }else if (v == login_user_for_password_password_look){
            // When passShow is true, this branch reveals the text and resets the flag to false.
            // The else branch masks the text and sets the flag to true, so each tap flips the
            // field between the two states.
            if (passShow!!){
                passShow = false
                login_user_for_password_password_look?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image1)
                login_user_for_password_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (CcStringUtil.checkNotEmpty(login_user_for_password_password?.text)){
                    // Moves the cursor back to the end of the text after the input type change.
                    // The emptiness check avoids calling this on an empty field.
                    login_user_for_password_password?.setSelection(login_user_for_password_password?.text?.length!!)
                }
            }else {
                login_user_for_password_password_look?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image2)
                login_user_for_password_password?.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                if (CcStringUtil.checkNotEmpty(login_user_for_password_password?.text)){
                    login_user_for_password_password?.setSelection(login_user_for_password_password?.text?.length!!)
                }

                passShow = true
            }
        }
    }

    private fun loginOrRegister(){
        // If no "deviceToken" is stored in the Paper book, nothing is sent and the tap silently
        // does nothing.
        if (Paper.book().exist("deviceToken")){
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/loginbycp")
                    .setParams("userCode",userPhone, "userPassword", code,"deviceToken",Paper.book().read<Any>("deviceToken")!!)
                    .setMode(HttpUtils.Mode.Object)
                    .setClass(UserInfo::class.java)
                    .post(object : HttpHandler(){
                        override fun dealMessage(msg: Message) {
                            val userInfo = (getObject(msg) as UserInfo?)!!
                            // Only an isFirst value of "1" counts as a completed account. Any
                            // other value, including null, routes to registration.
                            if (userInfo.isFirst =="1"){
                                showToast("登录成功！")
                                connect(baseContext,userInfo.id)
                                //登录成功后设置用户信息到paper 并获得权限
                                commomUtil.setUserInfoForPaper(userInfo)
                                // Type 1 makes the permission callback open the main UI instead of
                                // the register screen.
                                getPermissionData(1,userInfo)
                            }else {
                                jumpToRegisterActivity(userInfo)
                            }
                        }
                        override fun hasError() {
                        }

                        override fun hasNoData() {
                            // An empty reply is treated as an unregistered number. hasError, by
                            // contrast, shows nothing.
                            showDialog()
                        }
                    })
        }
    }

    fun showDialog(){
        messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("提示").setDialogMsg("您尚未注册，是否注册？")
                .setDoubleBtn(arrayOf("返回","快速登录"),null,object : MessageDialog.OnDoubleBtnClick{
                    override fun onClickLeft(v: View?) {
                        // The left button sends the "FinshAllLogin" broadcast before finishing, so
                        // other screens listening for it can close too. The right button closes
                        // only this screen.
                        sendBroadcast(Intent("FinshAllLogin"))
                        finish()
                    }

                    override fun onClickRight(v: View?) {
                        finish()
                    }
                })
    }

    private fun checkIfNotNull():Boolean{
        // Both the cellphone format check and the exact 6-character password are required. An
        // empty number or password fails one of them.
        return InitAppAndFiles.getInstance(this).checkCellphone(login_user_for_password_numbers.text.toString())
                && login_user_for_password_password.text.toString().length == 6
    }

    private fun jumpToRegisterActivity(userInfo:UserInfo){
        // Passes the whole UserInfo object under the key "userCode". It then finishes both the
        // earlier MainLoginActivity and this screen, so back navigation from registration does not
        // return to either login form.
        startActivity<MainRegisterActivity>("userCode" to userInfo)
        //finish掉用户名密码登陆界面
        CcActivityStack.create().finishActivity(MainLoginActivity::class.java)
        finish()
    }

    fun getPermissionData(type:Int,userInfo:UserInfo){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction")
                .setParams("userId",userInfo.id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(PermissionModel::class.java)
                .post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        // Reads msg.obj directly, whereas the login reply is unwrapped with
                        // getObject. The model is saved under "permission" before any navigation,
                        // so the next screen can read it from Paper.
                        val model = msg.obj as PermissionModel
                        Paper.book().write("permission", model)
                        // Any type other than 1 sends the user to registration, after permissions
                        // have already been stored.
                        if (type==1){
                            commomUtil.goMainUI(userInfo)
                            //销毁掉登录的activity
                            CcActivityStack.create().finishActivity(MainLoginActivity::class.java)
                        }else {
                            jumpToRegisterActivity(userInfo)
                        }
                    }


                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    /**
     * 用用户 id 登录即时通讯
     */
    fun connect(context: Context, userId:String) {
        // The context parameter is not used. Only the user id reaches timLogin.
        CirCleApplication.getIns().timLogin(userId)

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
