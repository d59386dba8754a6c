/*
 * Carries one month's bill for a single direction, in or out: the total goods count, a per-day
 * series for the line chart, and the entries themselves as BillHistoryModel rows.
 */
package com.pelnemex.manage.org.shopstore.newmain.monthbill

import com.pelnemex.manage.org.shopstore.newmain.bill.BillHistoryModel
import java.io.Serializable

/**
 * 月账单:type "1" 入库, "-1" 出库;state "1" 表示有数据
 */
class BillForMonthModel : Serializable {
    var type: String? = null
    var state: String? = null
    var goodsNumber: String? = null
    var lineChart: ArrayList<LineChartModel>? = null //每天的数量
    var info: ArrayList<BillHistoryModel>? = null

    class LineChartModel : Serializable {
        var day: Int? = null
        var count: Int? = null
    }
}
