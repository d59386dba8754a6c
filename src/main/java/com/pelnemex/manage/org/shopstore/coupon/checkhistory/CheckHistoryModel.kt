/*
 * Holds a coupon's two histories, quantity additions and day extensions. Each entry keeps a user
 * name, an amount and a time as strings. It is Serializable so it can be passed as an intent
 * extra.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import java.io.Serializable

class CheckHistoryModel : Serializable {
    var addNumHistory: ArrayList<AddNumModel>? = null

    class AddNumModel : Serializable {
        var userName: String? = null
        var addNum: String? = null
        var addTicketTime: String? = null
    }

    var addTimeHistory: ArrayList<AddTimeModel>? = null

    class AddTimeModel : Serializable {
        var userName: String? = null
        var addTime: String? = null
        var addTicketTime: String? = null
    }
}
