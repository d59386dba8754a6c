/*
 * A forgotten-wallet-password screen: the user requests an SMS code for a phone number, then
 * submits the code through SMSSDK. A completed submission opens WalletForgetSetPassActivity.
 * eventHandler is registered in initDefaultData and removed in onDestroy, and it moves each SMSSDK
 * result onto the main thread. A 60-second MyCount timer locks the send button after each request.
 */
package com.pelnemex.manage.org.wallet.forget

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import kotlinx.android.synthetic.main.tm_wallet_forget_pass_layout.*
import org.jetbrains.anko.startActivity

class WalletForgetPassActivity : BaseActivity() {
    var lastClick: Long = 0
    var userPhone: String = ""
    var code: String = ""
    private var countTimer: MyCount? = null

    override fun setRootView() {
        setContentView(R.layout.tm_wallet_forget_pass_layout)
    }

    override fun initDefaultData(savedInstanceState: Intent?) {
        InitAppAndFiles.loginFlag = 1
        // loginFlag is a shared static that the submit callback checks. Setting it to 1 here is
        // what lets a completed submission open the next screen.
        SMSSDK.registerEventHandler(eventHandler)
    }

    override fun initView() {
        tm_wallet_forget_pass_layout_getpass.setOnClickListener(SendClick())
        tm_wallet_forget_pass_layout_next.setOnClickListener {
            if (checkIfNotNull()) {
                userPhone = tm_wallet_forget_pass_layout_text1.text.toString()
                code = tm_wallet_forget_pass_layout_text2.text.toString()
                //验证码
                SMSSDK.submitVerificationCode("86", userPhone, code)
            } else {
                showToast("手机号或验证码格式不正确")
            }
        }
    }

    override fun getData() {}
    internal inner class SendClick : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps within 3000 ms of the last accepted tap are ignored. For example, if a tap is
            // accepted at t=10000, a tap at 12500 returns, and one at 13001 proceeds.
            if (System.currentTimeMillis() - lastClick <= 3000) {
                return
            }
            if(CcStringUtil.checkNotEmpty(tm_wallet_forget_pass_layout_text1.text.toString(), "请输入手机号")) {
                userPhone = tm_wallet_forget_pass_layout_text1.text.toString()
                // The throttle stamp is set once the field is non-empty, before the format check.
                // So a badly formatted number also blocks taps for 3 s.
                lastClick = System.currentTimeMillis()
                if (InitAppAndFiles.getInstance(baseContext)
                                .checkCellphone(userPhone)) {
                    SMSSDK.getVerificationCode("86", userPhone)
                    // Any running countdown is cancelled first, so two timers never write the
                    // button text at once.
                    countTimer?.cancel()
                    countTimer = MyCount(60000, 1000).apply { start() }
                } else {
                    showToast("手机号码格式不正确")
                }
            }
        }
    }

    internal inner class MyCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            //如果计时器正常结束，则执行此代码
            tm_wallet_forget_pass_layout_getpass.isClickable = true
            tm_wallet_forget_pass_layout_getpass.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            tm_wallet_forget_pass_layout_getpass.isClickable = false
            // The remaining milliseconds are integer-divided, so 42999 shows as 42s.
            tm_wallet_forget_pass_layout_getpass.text = (millisUntilFinished / 1000).toString() + "s"
        }
    }

    internal fun checkIfNotNull(): Boolean {
        // Returns true only when the phone passes checkCellphone and the code has exactly 4
        // characters; a 5-character code returns false.
        return if (!InitAppAndFiles.getInstance(this).checkCellphone(tm_wallet_forget_pass_layout_text1.text.toString())) false else tm_wallet_forget_pass_layout_text2.text.toString().length == 4
    }

    private var eventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {

            val msg = Message()
            msg.arg1 = event
            msg.arg2 = result
            msg.obj = data
            // The message is handed to a new Handler on the main looper, so the view and toast
            // work below runs on the UI thread.
            Handler(Looper.getMainLooper(), Handler.Callback { msg ->
                val event1 = msg.arg1
                val result1 = msg.arg2
                val data1 = msg.obj
                if (event1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result1 != SMSSDK.RESULT_COMPLETE) {
                        countTimer?.cancel()
                        // CountDownTimer.cancel does not call onFinish, so it is called directly
                        // here. This makes the send button clickable again and resets its text.
                        countTimer?.onFinish()
                        showToast("获取验证码失败，请稍后重试")
                        (data1 as Throwable).printStackTrace()
                    }
                } else if (event1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result1 == SMSSDK.RESULT_COMPLETE) {
                        if (InitAppAndFiles.loginFlag == 1) {
                            toSetNewPass()
                        }
                    } else {
                        showToast("验证码不正确")
                        (data1 as Throwable).printStackTrace()
                    }
                }
                false
            }).sendMessage(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops SMSSDK events from reaching this destroyed activity. Cancelling the
        // timer stops ticks from writing to its views.
        SMSSDK.unregisterEventHandler(eventHandler)
        countTimer?.cancel()
    }

    fun connect(context: Context, userId: String) {
        CirCleApplication.getIns().timLogin(userId)
    }

    fun toSetNewPass() {
        startActivity<WalletForgetSetPassActivity>()
    }
}
