/*
 * Serializable record for one event instance, filled from constructor parameters that are not
 * themselves properties. The init block copies each argument into the matching mutable field.
 * count, time and checkStatus are left null for callers to set.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable
import java.util.ArrayList

class NowHomeChildDayFragmentModel(
    date: String?,
    ids: ArrayList<String>?,
    eventId: String?,
    timeDate: String?,
    type: String?,
    isShow: Boolean?,
    eventName: String?,
    site: String?,
    isToday: Boolean?,
    weeksDate: String
) : Serializable {

    var eventId: String? = null
    /**
     * 【事件内容】
     */
    var eventName: String? = null
    /**
     * 【开始时间】
     */
    var timeDate: String? = null
    /**
     * 【完成次数】
     */
    var count: String? = null
    /**
     * 【类型】
     */
    var type: String? = null
    /**
     * 【地点】：
     */
    var site: String? = null


    /**
     * 【是否循环】
     */
    var isLoop: String? = null

    /**
     * 【时间】
     */
    var time: String? = null
    /**
     * 【是否完成】
     */
    var isShow: Boolean? = null
    /**
     * 【是否今日】：
     */
    var isToday: Boolean? = null

    var date: String? = null
    /**
     * weeksDate is the only non-null constructor parameter, though the field itself is nullable.
     */
    var weeksDate: String? = null

    // 具体的id集合
    var ids: ArrayList<String>? = null


    /**
     * 【打卡状态】
     */
    var checkStatus: String? = null

    init {
        // isToday is set to false here but then overwritten below with the isToday argument, which
        // may be null; isLoop never comes from an argument and always starts as "0".
        this.isToday = false
        isLoop = "0"

        this.eventId = eventId
        this.timeDate = timeDate
        this.type = type
        this.isShow = isShow
        this.eventName = eventName
        this.site = site
        this.isToday = isToday
        this.weeksDate = weeksDate
        this.type = type
        // date takes the date argument.
        this.date = date
//        具体的id集合
        this.ids = ids
    }
}
