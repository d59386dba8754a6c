/*
 * Serializable holder that pairs a status string with the list of one day's event entries.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

/**
 * 某一天的事件 (status "1" 可查看)
 */
class MonthDayTotalModel : Serializable {
    var status: String? = null
    var eventMonthList: ArrayList<HomeChildDayFragmentModel.ChildDataModel>? = null
}
