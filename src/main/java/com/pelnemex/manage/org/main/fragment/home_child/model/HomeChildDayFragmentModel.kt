/*
 * Groups day entries into three nullable lists (today, before, future) and defines the entry type
 * stored in them. An entry is built either from its event fields or as a bare placeholder with its
 * isEmpty flag set. Neither constructor sets dayDate, weekDate or status, so callers must assign
 * them afterwards.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable
import java.util.ArrayList

class HomeChildDayFragmentModel : Serializable {
    class ChildDataModel : Serializable {
        /**
         * Copies the seven given values as they are, nulls included; isEmpty keeps its default of
         * false, which marks a real entry.
         */
        constructor(
            eventId: String?,
            yearDate: String?,
            timeDate: String?,
            type: String?,
            isShow: Boolean?,
            isShow2: Boolean?,
            eventName: String?
        ) {
            this.eventId = eventId
            this.yearDate = yearDate
            this.timeDate = timeDate
            this.type = type
            this.isShow = isShow
            this.isShow2 = isShow2
            this.eventName = eventName
        }

        /**
         * 【事件ID】
         */
        var eventId: String? = null
        /**
         * 【事件内容】
         */
        var eventName: String? = null
        /**
         * 【开始时间】
         */
        var dayDate: String? = null
        /**
         * 【开始时间】
         */
        var timeDate: String? = null
        /**
         * 【开始时间】
         */
        var yearDate: String? = null
        /**
         * 【开始时间】：星期
         */
        var weekDate: String? = null
        /**
         * 【状态】：
         */
        var status: String? = null
        /**
         * 【类型】
         */
        var type: String? = null
        /**
         * 【是否完成】
         */
        var isShow: Boolean? = null
        /**
         * 【是否循环】
         */
        var isShow2: Boolean? = null
        /**
         * 【是否为空白数据】：true-为空白 false-不为空
         */
        var isEmpty: Boolean = false

        /**
         * Placeholder form: only isEmpty is set, so every event field, including eventId and
         * eventName, stays null.
         */
        constructor(isEmpty: Boolean) {
            this.isEmpty = isEmpty
        }
    }

    /**
     * 【今日】
     */
    var today: ArrayList<ChildDataModel>? = null
    /**
     * 【历史】
     */
    var before: ArrayList<ChildDataModel>? = null
    /**
     * 【未来】
     */
    var future: ArrayList<ChildDataModel>? = null
}
