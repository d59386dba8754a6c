package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable

/**
 * Reply of make/queryTeamMembAndGroup: the store team's members and its groups.
 */
class NewPoersonOrGroupSelectModel : Serializable {
    var membList: ArrayList<MembModel>? = null
    var groupList: ArrayList<GroupModel>? = null

    class MembModel : Serializable {
        var userId: String? = null
        var userName: String? = null
        var userLevel: String? = null
        var headImgUrl: String? = null
        var userRemark: String? = null
    }

    class GroupModel : Serializable {
        var teamId: String? = null
        var groupId: String? = null
        var groupName: String? = null
        var introduction: String? = null
        var isCore: String? = null
    }
}
