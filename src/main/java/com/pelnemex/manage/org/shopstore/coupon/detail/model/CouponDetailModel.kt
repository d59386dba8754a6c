/*
 * Holds coupon detail fields as nullable strings that start as null. The nested entry type is also
 * Serializable, so the whole object, ticketList included, can be serialized.
 */
package com.pelnemex.manage.org.shopstore.coupon.detail.model

import java.io.Serializable

class CouponDetailModel :Serializable{

    var ticketId:String ?=null
    var ticketName:String ?=null
    var type:String ?=null
    var residue:String ?=null
    var sendNum:String ?=null
    var startDay:String ?=null
    var endDay:String ?=null
    var ticketList:ArrayList<TicketListModel> ?=null

    class TicketListModel:Serializable{
        var wholeNum:String ?=null

        var fulled:String ?=null

        var reduce:String ?=null

        var ifRemind:String ?=null

    }
}
