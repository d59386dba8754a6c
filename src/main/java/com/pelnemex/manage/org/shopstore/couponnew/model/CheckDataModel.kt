package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

/**
 * The server's check of a new coupon before it is saved: state "1" = fine, otherwise resMsg says
 * what to confirm.
 */
class CheckDataModel : Serializable {
    var state: String? = null
    var resMsg: String? = null
}
