package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import java.io.Serializable

/**
 * One hand-out of a coupon: when it was sent and how many.
 */
class FenFaModel : Serializable {
    var sendTime: String? = null
    var num: String? = null
}
