/*
 * Runs phone-number login by SMS code. SendClick checks the number, asks SMSSDK to send a code and
 * starts a 60-second MyCount countdown that locks the send control, while a tap on the login
 * button submits the number and code. SMSSDK reports both steps through eventHandler, which
 * replays each result on the main looper. A completed submit calls loginOrRegister when
 * InitAppAndFiles.loginFlag is 1, and the server reply either signs the user in, saves them and
 * loads permissions before the main screen, or opens MainRegisterActivity. initDefaultData
 * registers eventHandler, and onDestroy unregisters it and stops the timer.
 */
package com.pelnemex.manage.org.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.main.model.PermissionModel

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class MainLoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Written by SendClick and by the login tap, then read by loginOrRegister after the
     * asynchronous SMSSDK reply, so it holds the number from the latest of those actions.
     */
    internal var userPhone: String = ""
    var code: String = ""
    /**
     * Time of the last accepted send request; SendClick ignores taps within 3000 ms of it.
     */
    internal var lastClick: Long = 0
    private var myCount: CountDownTimer? = null
    /**
     * Called by SMSSDK; it packs event, result and data into a Message and sends it to a Handler
     * on the main looper, so toasts, timer calls and view work below run on the UI thread.
     */
    private var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event = msg.arg1
                val result = msg.arg2
                val data = msg.obj
                // A failed code request cancels the countdown and calls onFinish directly, because
                // CountDownTimer.cancel does not run onFinish, so the send control is restored at
                // once.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result != SMSSDK.RESULT_COMPLETE) {
                        myCount?.cancel()
                        myCount?.onFinish()
                        showToast("获取验证码失败，请稍后重试")
                        (data as Throwable).printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result != SMSSDK.RESULT_COMPLETE) {
                        (data as Throwable).printStackTrace()
                    } else {
                        // loginFlag is a shared static set to 1 in initDefaultData; with any other
                        // value a completed verification does nothing here.
                        if (InitAppAndFiles.loginFlag == 1) {
                            loginOrRegister()
                        }
                    }
                }
                false
            }).sendMessage(msg)
        }
    }

    /**
     * Registering here, before any send or submit can happen, guarantees every SMSSDK result
     * reaches eventHandler; onDestroy undoes it.
     */
    override fun initDefaultData(intent: Intent) {
        InitAppAndFiles.loginFlag = 1
        SMSSDK.registerEventHandler(eventHandler)
    }

    override fun setRootView() {
        setContentView(R.layout.activity_main_login)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tm_login).setOnClickListener(this)
        findViewById<TextView>(R.id.sendCode).setOnClickListener(SendClick())
        findViewById<TextView>(R.id.sendCode_text)?.setOnClickListener(SendClick())
        findViewById<TextView>(R.id.tm_show_m).setOnClickListener(this)
        findViewById<ImageView>(R.id.activity_main_login_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_login_goto_for_password).setOnClickListener(this)
        // Turns the login button to round_button_login3 only when the code field holds exactly 4
        // characters, the same length checkIfNotNull demands; for example "123" or an empty field
        // gives round_button_login2.
        findViewById<EditText>(R.id.login_user_password)?.addTextChangedListener(object :
                TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)){
                    if (s?.toString()?.length == 4){
                        findViewById<TextView>(R.id.tm_login)?.setBackgroundResource(R.drawable.round_button_login3)
                    }else{
                        findViewById<TextView>(R.id.tm_login)?.setBackgroundResource(R.drawable.round_button_login2)
                    }
                }else{
                    findViewById<TextView>(R.id.tm_login)?.setBackgroundResource(R.drawable.round_button_login2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tm_login)) {
            // These two exact numbers skip checkIfNotNull, so their code is submitted whatever its
            // length.
            if (findViewById<EditText>(R.id.login_user_number).text.toString() == "15800000000" || findViewById<EditText>(R.id.login_user_number).text.toString() =="13000000000") {
                userPhone = findViewById<EditText>(R.id.login_user_number).text.toString()
                code = findViewById<EditText>(R.id.login_user_password).text.toString()
                // The country code is fixed to "86"; the outcome arrives later in eventHandler,
                // not here.
                SMSSDK.submitVerificationCode("86", userPhone, code)
            } else {
                if (checkIfNotNull()) {
                    userPhone = findViewById<EditText>(R.id.login_user_number).text.toString()
                    code = findViewById<EditText>(R.id.login_user_password).text.toString()
                    SMSSDK.submitVerificationCode("86", userPhone, code)
                } else {
                    showToast("手机号或验证码格式不正确")
                }
            }
        }else if ( v== findViewById<TextView>(R.id.tm_show_m)){
            var intent = Intent(this, WebViewActivity::class.java!!)
            intent.putExtra("type", 2)
            startActivity(intent)
        }else if (v == findViewById<TextView>(R.id.tm_login_goto_for_password)){
            // Only a number of exactly 11 characters is passed on as phoneNum; a 10-digit entry
            // passes "".
            if (findViewById<EditText>(R.id.login_user_number).text.length == 11){
                startActivity<MainLoginForPassWordActivity>("phoneNum" to findViewById<EditText>(R.id.login_user_number).text.toString())
            }else{
                startActivity<MainLoginForPassWordActivity>("phoneNum" to "")
            }

        }else if (v==findViewById<ImageView>(R.id.activity_main_login_back)){
            finish()
        }


    }

    inner class SendClick : View.OnClickListener {
        override fun onClick(v: View) {
            // Debounce: with a send accepted at time t, a tap at t+2500 ms is dropped and one at
            // t+3100 ms goes through.
            if (System.currentTimeMillis() - lastClick <= 3000) {
                return
            }
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.login_user_number).text.toString(), "请输入手机号")) {
                //获取用户输入的手机号
                userPhone = findViewById<EditText>(R.id.login_user_number).text.toString()
                // Stamped before the format check, so a badly formatted number also starts the
                // 3-second window.
                lastClick = System.currentTimeMillis()
                if (InitAppAndFiles.getInstance(baseContext).checkCellphone(userPhone)) {
                    //开始请求验证码
                    SMSSDK.getVerificationCode("86", userPhone)
                    // Cancels any running countdown before replacing it, so two timers never
                    // update the same views.
                    myCount?.cancel()
                    // 60000 ms in 1000 ms steps makes onTick show roughly 59s, 58s and so on down
                    // to 1s, then onFinish.
                    myCount = MyCount(60000, 1000).start()
                } else {
                    showToast("手机号码格式不正确")
                }
            }
        }
    }

    /**
     * Returns false as soon as checkCellphone rejects the number; otherwise true only for a
     * 4-character code.
     */
    private fun checkIfNotNull(): Boolean {
        if (!InitAppAndFiles.getInstance(this).checkCellphone(findViewById<EditText>(R.id.login_user_number).text.toString())) {
            return false
        }
        return (findViewById<EditText>(R.id.login_user_password).text.toString().length == 4)
    }

    internal fun loginOrRegister() {
        // Needs a stored deviceToken and a non-blank userPhone; if either is missing no request is
        // made and no message is shown.
        if (Paper.book().exist("deviceToken") && userPhone.trim().toString() != "") {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/registeredNew").setParams("userCode", userPhone,
                    "userType", "0", "deviceToken", Paper.book().read<Any>("deviceToken")!!).
                    setMode(HttpUtils.Mode.Object).setClass(UserInfo::class.java).
                    post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            val userInfo = getObject(msg) as UserInfo?
                            if (userInfo == null) {
                                throw NullPointerException()
                            } else {
                                // isFirst equal to "1" takes the login path; any other value, null
                                // included, goes to registration.
                                if (userInfo.isFirst == "1") {
                                    showToast("登录成功！")
                                    connect(this@MainLoginActivity.baseContext, userInfo.id!!)
                                    commomUtil.setUserInfoForPaper(userInfo)
                                    // Type 1 makes getPermissionData open the main screen once
                                    // permissions are saved.
                                    getPermissionData(1, userInfo)
                                } else {
                                    jumpToRegisterActivity(userInfo)
                                }
                            }
                        }

                        override fun hasError() {

                        }

                        override fun hasNoData() {

                        }
                    })
        }
    }

    /**
     * Saves the returned PermissionModel under "permission" first, then type 1 opens the main UI
     * and any other type opens registration.
     */
    fun getPermissionData(type:Int,userInfo: UserInfo){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryuserallservicefunction").setParams("userId",userInfo.id)
                .setMode(HttpUtils.Mode.Object).setClass(PermissionModel::class.java).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val model = msg.obj as PermissionModel
                        Paper.book().write("permission",model)
                        if (type == 1){ // 1为登陆，进入主界面，其他的需要跳到注册页面去
                            commomUtil.goMainUI(userInfo)
                        }else{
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
     * Finishing here keeps the back button from returning to this login screen after registration
     * opens.
     */
    private fun jumpToRegisterActivity(userInfo:UserInfo){
        startActivity<MainRegisterActivity>("userCode" to userInfo)
        finish()
    }

    /**
     * Only userId is used; it is passed to the application's timLogin.
     */
    fun connect(context: Context, userId: String) {
        CirCleApplication.getIns().timLogin(userId)
    }

    inner class MyCount/**
     * 参数 millisInFuture 表示以 `毫秒`为单位 倒计时的总数
     *
     * 例如 millisInFuture=1000 表示1秒
     *
     * 参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
     *
     * 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
     */
    (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


        // Makes sendCode clickable again, resets the label and reattaches the SendClick that
        // onTick removed.
        override fun onFinish() {
            findViewById<TextView>(R.id.sendCode).isClickable = true
            findViewById<TextView>(R.id.sendCode_text).text = getString(R.string.app_login_get_code)
            findViewById<TextView>(R.id.sendCode_text)?.setOnClickListener(SendClick())
        }

        // 刚开始启动 调用一次
        // 每1000毫秒 调用
        override fun onTick(millisUntilFinished: Long) {
            // Each tick hides sendCode, shows the code field and detaches the label's listener so
            // taps do nothing; with 45000 ms left the label reads "45s重新发送".
            findViewById<TextView>(R.id.sendCode)?.visibility = View.GONE
            findViewById<EditText>(R.id.login_user_password)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.sendCode).isClickable = false
            findViewById<TextView>(R.id.sendCode_text)?.setOnClickListener(null)
            findViewById<TextView>(R.id.sendCode_text).text = (millisUntilFinished / 1000).toString() + "s重新发送"
        }
    }


    /**
     * Cancelling the timer stops its callbacks from touching views after destroy, and
     * unregistering ends SMSSDK deliveries to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        myCount?.cancel()
        myCount = null
        SMSSDK.unregisterEventHandler(eventHandler)
    }

    override fun registerReceivers() {
        super.registerReceivers()
        // A "FinshAllLogin" broadcast closes this screen.
        addReceivers("FinshAllLogin", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                finish()
            }
        })
    }

    /**
     * Nothing runs here; every request starts from a click or an SMSSDK callback.
     */
    override fun doAction() {

    }

    override fun getData() {

    }
}
