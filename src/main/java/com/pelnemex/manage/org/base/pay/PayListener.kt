package com.pelnemex.manage.org.base.pay

//支付成功回调
interface PayListener{
    //type 0 微信 1 支付宝
    //resultStatus 成功返回状态
    //_orderNumber 支付成功订单号
    fun payBack(type:Int,resultStatus:String,_orderNumber:String)
    //支付失败回调
    fun payEorrBack(type:Int,msg:String)
}
