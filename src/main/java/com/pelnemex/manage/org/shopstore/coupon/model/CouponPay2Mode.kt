/*
 * Serializable bean for one coupon entry. Every field is nullable and starts as null, and all
 * fields are strings except belong, which is an Int.
 */
package com.pelnemex.manage.org.shopstore.coupon.model

import java.io.Serializable

class CouponPay2Mode :Serializable {
    var ticketId       :String? = null
    var ticketName    :String? = null
    var type: String? = null
    var residue: String? = null
    var startDay: String? = null
    var endDay: String? = null
    var fulled: String? = null
    var reduce: String? = null
    var belong: Int? = null
    var yearAndMonth: String? = null
    var salePrice: String? = null   // 售价
}
