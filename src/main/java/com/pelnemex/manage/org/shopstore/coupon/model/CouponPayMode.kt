/*
 * Serializable bean for one activity record. It holds nullable string fields, including three
 * forms of the create date, plus a display flag.
 */
package com.pelnemex.manage.org.shopstore.coupon.model

import java.io.Serializable

class CouponPayMode :Serializable {
    var activeName  :String? = null
    var createDate  :String?=null
    var activeDate  :String?=null
    var createDateString  :String?=null
    var activeType  :String?=null
    var state  :String?=null
    var flag  :String?=null
    var createDateLong  :String?=null
    var activeId  :String?=null

    /**
     * Defaults to false rather than null, so readers get false until a caller sets it.
     */
    var isShow : Boolean? = false       //  是否显示此栏
}
