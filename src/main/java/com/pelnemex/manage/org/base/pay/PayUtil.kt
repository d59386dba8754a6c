/*
 * Starts WeChat or Alipay payments and reports each outcome to one shared PayListener held in
 * top-level state. Callers set the listener with setPayListener, and register
 * vxPayBroadcastReceiver for WeChat, before paying. WeChat results come back as an errCode in a
 * "wxPayResult" broadcast. Alipay runs on a worker thread and posts its result map to mHandler.
 * Both result paths read type and _orderNumber, which the payment calls set.
 */
package com.pelnemex.manage.org.base.pay

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.service.util.OrderModel
import com.pelnemex.manage.org.service.util.PayResult
import com.pelnemex.manage.org.wxapi.wxPayModel

/**
 * Channel passed to the listener: xwpay sets 0 and aliPay sets 1, so a later payment overwrites
 * the value read by a pending result.
 */
var type=0
private const val SDK_PAY_FLAG = 1

//微信支付和支付宝
var _PayBackListener: PayListener?=null
/**
 * Set by xwpay; on Alipay success it is replaced by out_trade_no from the result.
 */
var _orderNumber=""
//微信支付
fun xwpay(_wxPayModel: wxPayModel,orderNumber:String){
    _orderNumber=orderNumber
    type=0
    val msgApi = WXAPIFactory.createWXAPI(CommomUtil.getIns().context, "YOUR_WX_APP_ID", false)
    msgApi.registerApp("YOUR_WX_APP_ID")
    val request = PayReq()
    request.appId = _wxPayModel.appid
    request.partnerId = _wxPayModel.partnerid
    request.prepayId = _wxPayModel.prepayid
    request.nonceStr = _wxPayModel.noncestr
    request.timeStamp = _wxPayModel.timestamp
    request.packageValue = "Sign=WXPay"
    request.sign = _wxPayModel.sign
    msgApi.sendReq(request)
}

fun xwEmPower(){
}

//微信支付通知
fun vxPayBroadcastReceiver(){
    CommomUtil.getIns().registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent makes state null, which goes to payEorrBack as "null"; an intent with
            // no errCode defaults to 0 and is reported as success.
            val state = intent?.getIntExtra("errCode", 0)
            if (state==0) {
                _PayBackListener?.payBack(type,state.toString(),_orderNumber)
            } else{
                _PayBackListener?.payEorrBack(type,state.toString())
            }
        }
    }, "wxPayResult")
}
//支付宝支付
fun aliPay(orderInfo:String){
    type=1
    payV2(orderInfo)
}
fun payV2(orderInfo: String) {
    // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread and hands its result
    // map to mHandler.
    val payRunnable = Runnable {
        val alipay = PayTask(CommomUtil.getIns().activity)
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result
        mHandler.sendMessage(msg)
    }
    // 必须异步调用
    val payThread = Thread(payRunnable)
    payThread.start()
}
/**
 * The no-argument Handler binds to the looper of the thread that first initialises this file's
 * top-level properties, and handleMessage runs there.
 */
@SuppressLint("HandlerLeak")
private val mHandler = object : Handler() {
    override fun handleMessage(msg: Message) {
        if (msg.what == SDK_PAY_FLAG) {
            @Suppress("UNCHECKED_CAST")
            val result: Map<String, String?> = msg.obj as Map<String, String?>
            val payResult = PayResult(result)
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            val resultInfo =payResult.result // 同步返回需要验证的信息
            val resultStatus =payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                val _model=Gson().fromJson(resultInfo.toString(), OrderModel::class.java)
                _orderNumber=""
                _orderNumber= _model.alipay_trade_app_pay_response?.out_trade_no.toString()
                _PayBackListener?.payBack(type,resultStatus,_orderNumber)
            } else {
                _PayBackListener?.payEorrBack(type,resultStatus)
            }
        }
    }
}
/**
 * Replaces any earlier listener, since only one is held.
 */
fun setPayListener(PayBackListener: PayListener){
    _PayBackListener=PayBackListener
}
