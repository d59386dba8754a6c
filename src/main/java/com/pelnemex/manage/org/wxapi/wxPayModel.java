package com.pelnemex.manage.org.wxapi;

/**
 * The server's WeChat prepay order (Mode.Object): the fields of a WeChat PayReq plus the
 * server's own trade number, which the screens verify after the payment.
 */
public class wxPayModel {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String tradeNo;
}
