/*
 * Serializable shipment details: a store's name and picture, plus a nullable list of _goodsList
 * entries. Each entry holds stock, creation time, order number, and purchase and sold quantities
 * with their units, all as strings.
 */
package com.pelnemex.manage.org.shopstore.logistics

import java.io.Serializable
import java.util.ArrayList

class LogisticsDetailsModel : Serializable {

    var storeName: String? = null
    var storePicture: String? = null
    var goodsList: ArrayList<LogisticsDetailsModel._goodsList>? = null

    class _goodsList : Serializable {

        var stock: String? = null
        var createTime: String? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var orderNumber: String? = null
        var purchaseNum: String? = null
        var purchaseUnit: String? = null
        var soldNum: String? = null
        var soldUnit: String? = null

    }
}
