/*
 * Serializable holder for two nullable ArrayList<SingleEvent> fields and one nullable DayEvents.
 * All three start null, so readers must check each before use.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.model

import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import java.io.Serializable

class TodaySingEventModel:Serializable {
    var ShowSingleEventListOrderByLevelAndDate: ArrayList<SingleEvent>? = null
    var ShowSingleEventListOrderByLevel: ArrayList<SingleEvent>? = null
    var dayEvents: DayEvents? = null
}
