/*
 * Holds one goods entry of the bill history list, with goods id, count, specification and type,
 * and its time split into month, day and minute for grouping rows under headings.
 */
package com.pelnemex.manage.org.shopstore.newmain.bill

import java.io.Serializable

/**
 * 一条账单(出入库的商品),isShow1 显示月份标题,isShow2 显示日期
 */
class BillHistoryModel : Serializable {
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsNumber: String? = null
    var goodsSpecifications: String? = null
    var type: String? = null
    var createDate: String? = null //查询详情用的日期
    var month: String? = null
    var day: String? = null
    var minute: String? = null
    var isShow1: Boolean? = false
    var isShow2: Boolean? = false
}
