/*
 * Serializable holder that bundles task lists, calendar day events, loop event groups and the
 * permission state so they can be passed as one object. Every field starts null until it is
 * filled.
 */
package com.pelnemex.manage.org.login

import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import java.io.Serializable
import java.util.ArrayList

class UpEventDataModel : Serializable {
    //  授权情况
    var userPrivatePermission: String? = null
    //  每日任务
    var singleEventListOrderByLevelAndDate: ArrayList<SingleEvent>? = null
    //  全部任务
    var singleEventListOrderByLevel: ArrayList<SingleEvent>? = null
    // 日历内容
    var dayEventsList: ArrayList<DayEvents>? = null
    //  一日任务（包含多项）
    var dayEvents: DayEvents? = null
    //  loop 事件列表
    var loopEventList: ArrayList<ArrayList<SingleEvent>>? = null
}
