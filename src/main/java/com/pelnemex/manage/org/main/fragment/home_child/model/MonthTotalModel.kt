/*
 * Serializable holder that pairs a status string with the days of a month that carry events.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

/**
 * 当月有事件的日期 (status "1" 可查看)
 */
class MonthTotalModel : Serializable {
    var status: String? = null
    var eventMonthList: ArrayList<SearchByMonthModel>? = null
}
