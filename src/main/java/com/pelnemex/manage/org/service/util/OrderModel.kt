package com.pelnemex.manage.org.service.util

/**
 * The "result" JSON of a successful Alipay app payment; the screens read the merchant order
 * number from alipay_trade_app_pay_response.out_trade_no.
 */
class OrderModel {
    var alipay_trade_app_pay_response: AlipayTradeAppPayResponse? = null

    class AlipayTradeAppPayResponse {
        var out_trade_no: String? = null
    }
}
