package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable

/**
 * One row of the person-or-group picker. type 2 is a section title (its text in userName), type 0
 * a team member, type 1 a group. Also read as the reply of backendDate/queryTeamId (teamId).
 */
class NewPoersonOrGroupSelectAllModel : Serializable {
    var userId: String? = null
    var userName: String? = null
    var userLevel: String? = null
    var headImgUrl: String? = null
    var userRemark: String? = null
    var teamId: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var introduction: String? = null
    var isCore: String? = null
    var type: Int? = null

    /** Section title row. */
    constructor(userName: String?, type: Int?) {
        this.userName = userName
        this.type = type
    }

    /** Team member row. */
    constructor(userId: String?, userName: String?, userLevel: String?, headImgUrl: String?, userRemark: String?, type: Int?) {
        this.userId = userId
        this.userName = userName
        this.userLevel = userLevel
        this.headImgUrl = headImgUrl
        this.userRemark = userRemark
        this.type = type
    }

    /** Group row. */
    constructor(userId: String?, teamId: String?, groupId: String?, groupName: String?, introduction: String?, isCore: String?, type: Int?) {
        this.userId = userId
        this.teamId = teamId
        this.groupId = groupId
        this.groupName = groupName
        this.introduction = introduction
        this.isCore = isCore
        this.type = type
    }
}
