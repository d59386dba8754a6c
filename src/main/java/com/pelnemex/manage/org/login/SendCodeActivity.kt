/*
 * Lets the user type a four-box SMS verification code for a phone number passed in the starting
 * intent, checks it through SMSSDK, and opens ChangePasswordActivity when it passes.
 * initDefaultData registers the SDK callback and reads the phone number. onClick joins the boxes
 * and submits them. The callback then reposts the result to the main looper, where success opens
 * the next page and failure shows a toast. onDestroy unregisters the callback, so registration and
 * removal are paired over the activity's life.
 */
package com.pelnemex.manage.org.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.EditText

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.splash.view.GradientTextView

// 输入短信验证码的页面
class SendCodeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Phone number read from the intent extra userPhone; it is used both to submit the code and as
     * the extra handed to the next page.
     */
    private var userPhone = ""

    override fun setRootView() {
        setContentView(R.layout.tm_login_enter_code)
    }

    override fun initView() {
        StatusBarCompat.compat2(this)
    }

    override fun getData() {
        findViewById<Button>(R.id.enter_code_next).setOnClickListener(this)
        findViewById<GradientTextView>(R.id.tm_enter_code_cancel).setOnClickListener(this)
    }

    override fun initDefaultData(intent: Intent) {
        /*
        1. 注册一个事件回调，用于处理获取和提交验证码的结果
         */
        SMSSDK.registerEventHandler(eventHandler)
        //2.  从 intent 中获取手机号
        userPhone = intent.getStringExtra("userPhone")
    }

    /**
     * Bridges SMSSDK results to the UI by packing event, result and payload into arg1, arg2 and
     * obj of one Message, so the three values travel together to the main looper.
     */
    private var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            // 切换到主线程处理结果
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event: Int = msg.arg1
                val result: Int = msg.arg2
                val data = msg.obj
                // Only the get and submit events are handled, and any other event falls through.
                // On failure the payload is cast to Throwable, since data then carries the error.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 获取验证码的结果
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // 获取成功，无需处理
                    } else {
                        (data as Throwable).printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 提交验证码的结果
                    if (result == SMSSDK.RESULT_COMPLETE) { // 验证通过
                        jumpToCreateNewPassword()
                    } else { // 验证失败，给toast提示
                        (data as Throwable).printStackTrace()
                        showToast("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e")
                    }
                }
                // Returning false lets the Handler also run its own handleMessage, which adds
                // nothing here.
                false
            }).sendMessage(msg)
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.enter_code_next)) {
            // 点击验证按钮

            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.get_code_1).text.toString())
                && CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.get_code_2).text.toString())
                && CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.get_code_3).text.toString())
                && CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.get_code_4).text.toString())
            ) {
                // Boxes are joined in order 1 to 4, so entries 5, 0, 7, 3 give 5073.
                val inputCode =
                    findViewById<EditText>(R.id.get_code_1).text.toString() + findViewById<EditText>(R.id.get_code_2).text.toString() + findViewById<EditText>(
                        R.id.get_code_3
                    ).text.toString() + findViewById<EditText>(R.id.get_code_4).text.toString()
                // Submission is asynchronous, so the outcome arrives later through eventHandler
                // rather than here; 86 is passed as the country code.
                SMSSDK.submitVerificationCode(
                    "86", userPhone, inputCode
                )

            } else {
                showToast("\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u9a8c\u8bc1\u7801")
            }


        } else if (v == findViewById<GradientTextView>(R.id.tm_enter_code_cancel)) {
            // 点击取消
            this.finish()
        }
    }




    /**
     * 验证码正确后，
     * 跳到创建新密码的页面去
     */
    fun jumpToCreateNewPassword() {
        intent = Intent(this, ChangePasswordActivity::class.java)
        intent.putExtra("userCode", userPhone)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        SMSSDK.unregisterEventHandler(eventHandler)
    }
}
