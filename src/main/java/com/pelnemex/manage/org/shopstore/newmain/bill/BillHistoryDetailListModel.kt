/*
 * Holds one goods line of a bill's detail list: its name, count and specification, with the record
 * time split into month, day and minute.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import java.io.Serializable

/**
 * 账单中一个商品的明细记录
 */
class BillHistoryDetailListModel : Serializable {
    var goodsName: String? = null
    var goodsNumber: String? = null
    var goodsSpecifications: String? = null
    var month: String? = null
    var day: String? = null
    var minute: String? = null
    var isShow1: Boolean? = false
    var isShow2: Boolean? = false
}
