package com.pelnemex.manage.org.piechart

import java.io.Serializable

/** Reply of userinfo/weeklyreport shown by StatisticsActivity2. */
class StatisticModel2 : Serializable {
    /** Share of each event type, a..h in the order 学习 工作 商务 休闲 家庭 节日 假期 其他. */
    var sector: Sector? = null
    var showWeekEventsNumList: ArrayList<ShowWeekEventsNumList>? = null
    var frontSevenDays: ArrayList<FrontSevenDays>? = null
    var myBestFriends: ArrayList<myBestFriendsModel>? = null
    var maxTypes: ArrayList<MaxTypes>? = null
    var minTypes: ArrayList<MinTypes>? = null

    class Sector : Serializable {
        var a: Double? = null
        var b: Double? = null
        var c: Double? = null
        var d: Double? = null
        var e: Double? = null
        var f: Double? = null
        var g: Double? = null
        var h: Double? = null
    }

    /** Events of one week, labelled by its date range. */
    class ShowWeekEventsNumList : Serializable {
        var totalEvents: Double? = null
        var startDateAndEndDate: String? = null
    }

    /** Events of one of the last seven days. */
    class FrontSevenDays : Serializable {
        var num: Int? = null
        var date: String? = null
    }

    class myBestFriendsModel : Serializable {
        var userId: String? = null
        var userName: String? = null
        var headImgUrl: String? = null
    }

    /** The type (letter a..h) that took the longest time, and how long. */
    class MaxTypes : Serializable {
        var type: String? = null
        var date: String? = null
    }

    class MinTypes : Serializable {
        var type: String? = null
        var date: String? = null
    }
}
