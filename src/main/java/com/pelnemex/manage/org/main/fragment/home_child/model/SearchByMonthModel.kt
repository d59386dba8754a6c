/*
 * Serializable date whose year, month and day are all kept as strings, not numbers.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

/**
 * 有事件的一天
 */
class SearchByMonthModel : Serializable {
    var year: String? = null
    var month: String? = null
    var day: String? = null
}
