/*
 * Holds an organization's main page: the flag, the team's info with its notices, and the team
 * relations. Every property is nullable and starts null, so readers must handle a missing flag,
 * team info or list.
 */
package com.pelnemex.manage.org.shopstore.management.model

import java.io.Serializable

/**
 * 组织管理首页（organization/queryteammainpage）：flag "1" = 有管理权限
 */
class ManagementModel : Serializable {

    var flag: String? = null

    var teamInfo: TeamInfo? = null

    var teamRelationArrayList: ArrayList<TeamRelation>? = null

    class TeamInfo : Serializable {
        var teamId: String? = null

        var teamName: String? = null

        var teamLogo: String? = null

        var personNum: String? = null

        /** 营业状态："0" 注销停业，"1" 正常营业，"2" 假期休息 */
        var status: String? = null

        var notice: ArrayList<Notice>? = null
    }

    /** 组织公告 */
    class Notice : Serializable {
        var noticeId: String? = null

        var content: String? = null
    }
}
