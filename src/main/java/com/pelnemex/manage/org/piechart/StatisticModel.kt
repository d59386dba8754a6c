package com.pelnemex.manage.org.piechart

import java.io.Serializable

/**
 * Time statistics handed to StatisticsActivity as the "_StatisticModel" extra: total minutes,
 * number of events, the most and least used type codes (0..7) and each type's share (a..h, 0..1).
 */
class StatisticModel : Serializable {
    var sumMinutes: Int? = null
    var totalEvents: Int? = null
    var maxType: Int? = null
    var minType: Int? = null
    var percentResult: PercentResult? = null

    class PercentResult : Serializable {
        var a: Double? = null
        var b: Double? = null
        var c: Double? = null
        var d: Double? = null
        var e: Double? = null
        var f: Double? = null
        var g: Double? = null
        var h: Double? = null
    }
}
