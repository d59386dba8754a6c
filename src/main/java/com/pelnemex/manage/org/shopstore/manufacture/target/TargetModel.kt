/*
 * One goods entry from the list reply; it is Serializable so an Intent can carry it.
 */
package com.pelnemex.manage.org.shopstore.manufacture.target

import java.io.Serializable

class TargetModel :Serializable{
    var goodsId:String? = null
    var goodsName:String? = null
    var goodsPicture:String? = null
}
