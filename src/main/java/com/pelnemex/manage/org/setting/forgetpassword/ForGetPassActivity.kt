/*
 * Drives a three-step password reset: the user requests an SMS verification code for a phone
 * number, submits that code, then enters and confirms a new password that is posted to the server.
 * The current step is held in _type and applied by showView, which switches which layout sections
 * are visible. SMS SDK results arrive through eventHandler, which relays them to the main thread;
 * a verified code moves to the password step only when InitAppAndFiles.loginFlag is 1. A
 * successful reset shows the final step, clears the user info and deletes most stored Paper keys.
 * initDefaultData registers the SMS handler and resolves userPhone before initView masks and
 * displays it.
 */
package com.pelnemex.manage.org.setting.forgetpassword

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.exitUserInfo
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.login.MainLoginActivity

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class ForGetPassActivity : BaseActivity(), View.OnClickListener {
    /**
     * Time in milliseconds of the last send-code tap that SendClick accepted; taps within 3000 ms
     * of it are ignored.
     */
    var lastClick: Long = 0
    /**
     * Step selector read by showView: "1" is the code step, "2" the new-password step, and any
     * other value the completion step. It is set to "2" by toSetNewPass and to "3" after a
     * successful reset.
     */
    var _type: String? = "1"
    var userPhone = ""
    var code = ""
    var _pass1: String? = null
    var _pass2: String? = null
    var _keyList: List<String>? = null
    /**
     * Flipped by the eye image in onClick; it is only ever assigned non-null values, which the !!
     * there relies on.
     */
    var passShow: Boolean? = false
    /**
     * Current 60-second resend countdown; it is replaced on each send, and cancelled when a code
     * request fails and in onDestroy.
     */
    private var countTimer: MyCount? = null
    private val eventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            // Event, result and data are packed into a Message so they can be posted to a Handler
            // on the main looper.
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            // SMS SDK callbacks arrive off the main thread; handle them on the main looper
            Handler(Looper.getMainLooper(), Handler.Callback { message ->
                val messageEvent = message.arg1
                val messageResult = message.arg2
                val messageData = message.obj
                // A failed code request stops the countdown and calls onFinish directly, so the
                // send button is clickable again with its default label at once. On failure, data
                // is cast to Throwable.
                if (messageEvent == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (messageResult != SMSSDK.RESULT_COMPLETE) {
                        countTimer?.cancel()
                        countTimer?.onFinish()
                        showToast("获取验证码失败，请稍后重试")
                        (messageData as Throwable).printStackTrace()
                    }
                } else if (messageEvent == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // A verified code advances to step 2 only when loginFlag is 1; with any other
                    // value the screen does not change.
                    if (messageResult == SMSSDK.RESULT_COMPLETE) {
                        if (InitAppAndFiles.loginFlag == 1) {
                            toSetNewPass()
                        }
                    } else {
                        showToast("验证码不正确")
                        (messageData as Throwable).printStackTrace()
                    }
                }
                // Returning false lets the Handler fall through to its own handleMessage, which a
                // plain Handler leaves empty.
                false
            }).sendMessage(msg)
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_forget_pass_layout)
    }

    override fun getData() {

    }

    /**
     * The phone comes from the "userCode" extra, else from the stored user info, else an empty
     * string. The handler must be registered before any code is requested, or the SDK results
     * would not reach this screen.
     */
    override fun initDefaultData(saveInstanceStateBundle: Intent?) {
        SMSSDK.registerEventHandler(eventHandler)
        userPhone = saveInstanceStateBundle?.getStringExtra("userCode") ?: commomUtil.userInfoForPaper?.userCode ?: ""
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("修改密码")
        findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_button)?.setOnClickListener(SendClick())
        //输入框输入文字密码
        findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2)?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        //下一步
        findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_next)?.setOnClickListener(this)
        //修改密码下一步
        findViewById<TextView>(R.id.tm_forget_pass_layout_second_view_newpass_next)?.setOnClickListener(this)
        //密码输入框后面的密文图片
        findViewById<ImageView>(R.id.tm_forget_pass_layout_second_view_newpass_2_image)?.setOnClickListener(this)
        //完成按钮
        findViewById<TextView>(R.id.tm_forget_pass_layout_third_view_button_ok)?.setOnClickListener(this)
        // The shown number keeps the first three characters, adds five asterisks, then appends
        // everything from index 8, so "12345678901" appears as "123*****901".
        if (CcStringUtil.checkNotEmpty(userPhone, "手机号为空")) {
            findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_phone)?.text = userPhone.take(3) + "*****" + userPhone.drop(8)
        }
    }

    /**
     * True only when the phone passes checkCellphone and the entered code has exactly four
     * characters; "123" and "12345" both fail.
     */
    private fun checkIfNotNull(): Boolean {
        if (!InitAppAndFiles.getInstance(this).checkCellphone(userPhone)) {
            return false
        }
        return findViewById<EditText>(R.id.tm_forget_pass_layout_first_view_code).text.toString().length == 4
    }

    override fun onClick(v: View?) {
        // Both password fields must match exactly. A mismatch shows the hint text; a match hides
        // it and, if phone and password are non-empty, posts the reset.
        if (v == findViewById<TextView>(R.id.tm_forget_pass_layout_second_view_newpass_next)) { // 修改密碼的下一步按鈕
            _pass1 = findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_1)?.text?.toString()
            _pass2 = findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2)?.text?.toString()
            if (_pass1 == _pass2) {
                findViewById<TextView>(R.id.tm_forget_pass_layout_second_view_tishi)?.visibility = View.GONE
                if (CcStringUtil.checkNotEmpty(userPhone) && CcStringUtil.checkNotEmpty(_pass1)) {
                    changePass()
                }
            } else {
                findViewById<TextView>(R.id.tm_forget_pass_layout_second_view_tishi)?.visibility = View.VISIBLE
            }
        } else if (v == findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_next)) {// 下一步按鈕
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_forget_pass_layout_first_view_code)?.text.toString())) {
                if (checkIfNotNull()) {
                    code = findViewById<EditText>(R.id.tm_forget_pass_layout_first_view_code).text.toString()
                    SMSSDK.submitVerificationCode("86", userPhone, code)
                } else {
                    showToast("手机号或验证码格式不正确")
                }
            } else {
                showToast("请先输入验证码")
            }
        } else if (v == findViewById<ImageView>(R.id.tm_forget_pass_layout_second_view_newpass_2_image)) {
            if (passShow!!) {
                passShow = false
                findViewById<ImageView>(R.id.tm_forget_pass_layout_second_view_newpass_2_image)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image1)
                findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2)?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                findViewById<ImageView>(R.id.tm_forget_pass_layout_second_view_newpass_2_image)?.setBackgroundResource(R.mipmap.tm_forget_pass_layout_image2)
                findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2)?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                passShow = true
            }
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2).text?.toString())) {
                findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2)?.setSelection(findViewById<EditText>(R.id.tm_forget_pass_layout_second_view_newpass_2).text!!.toString().length)
            }
        } else if (v == findViewById<TextView>(R.id.tm_forget_pass_layout_third_view_button_ok)) {
            // Opens the login screen, then finishes every activity held by CcActivityStack.
            startActivity<MainLoginActivity>()
            CcActivityStack.create()?.finishAllActivity()
        }
    }

    /**
     * Posts userCode and the new password to the reset endpoint. Only the success callback acts;
     * the error and no-data callbacks take no action. _pass1!! relies on onClick having checked it
     * non-empty first.
     */
    fun changePass() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/resetpassword")
                .setParams("userCode", userPhone, "userPassword", _pass1!!)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }

                    override fun dealMessage(msg: Message) {
                        // The completion step is shown first, then the user info is cleared and
                        // the stored data removed.
                        showToast("修改密码成功！")
                        _type = "3"
                        showView()
                        exitUserInfo()
                        deleteAllData()
                    }
                })
    }

    /**
     * Deletes every Paper key except "firstopen", "deviceToken" and any key exactly three
     * characters long, then broadcasts "DayEventChanged". For example, keys firstopen, abc and
     * userInfo leave only firstopen and abc.
     */
    fun deleteAllData() {
        val book = Paper.book()
        _keyList = book.allKeys
        if (CcStringUtil.checkListNotEmpty(_keyList)) {
            for (i in _keyList!!.indices) {
                if (_keyList!![i] != "firstopen") {
                    if (_keyList!![i] != "deviceToken") {
                        if (_keyList!![i].length != 3) {
                            Paper.book().delete(_keyList!![i])
                        }
                    }
                }
            }
        }
        sendBroadcast(Intent("DayEventChanged"))
    }


    /**
     * Only one of the three step sections is visible at a time; the first-view title shows for
     * steps 1 and 2 and hides on completion.
     */
    fun showView() {
        if (_type == "1") {
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view_title)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_second_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_third_view)?.visibility = View.GONE
        } else if (_type == "2") {
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view_title)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_second_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_third_view)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view_title)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_first_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_second_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_forget_pass_layout_third_view)?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further onTick calls from touching this activity's views after it
        // is destroyed.
        countTimer?.cancel()
    }

    fun toSetNewPass() {
        _type = "2"
        showView()
    }

    /**
     * Taps are throttled to one per 3000 ms. lastClick is updated once the phone is non-empty,
     * before the format check, so an invalid number also starts the 3-second window. A valid
     * number requests a code and starts a 60000 ms countdown ticking every 1000 ms, cancelling any
     * earlier one.
     */
    inner class SendClick : View.OnClickListener {
        override fun onClick(v: View) {
            if (System.currentTimeMillis() - lastClick > 3000) {
                if (CcStringUtil.checkNotEmpty(userPhone, "手机号为空")) {
                    lastClick = System.currentTimeMillis()
                    if (InitAppAndFiles.getInstance(baseContext).checkCellphone(userPhone)) {
                        SMSSDK.getVerificationCode("86", userPhone)
                        countTimer?.cancel()
                        countTimer = MyCount(60000, (1000).toLong()).apply { start() }
                    } else {
                        showToast("手机号码格式不正确")
                    }
                }

            }
        }
    }


    /**
     * Each tick disables the send button and shows the whole seconds left, so 42500 ms reads
     * "42s". When it finishes, the button is enabled again and its default label is restored.
     */
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_button).isClickable = true
            findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_button).text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_button).isClickable = false
            findViewById<TextView>(R.id.tm_forget_pass_layout_first_view_code_button).text = (millisUntilFinished / 1000).toString() + "s"
        }
    }

}
