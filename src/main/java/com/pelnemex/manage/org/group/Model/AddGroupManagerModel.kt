/*
 * Carries the data for adding group managers: a nullable list of manager entries and a nullable
 * creator entry. Each nested class is also Serializable, so the whole object can be serialized.
 */
package com.pelnemex.manage.org.group.Model

import java.io.Serializable

class AddGroupManagerModel : Serializable {
    var managersInfo: ArrayList<ManagerInfoModel>?=null
    var creatorInfo: CreatorInfoModel?=null

    class ManagerInfoModel : Serializable {
        var headImgUrl: String?=null
        var userName: String?=null
        var friendId: String?=null
        var gender: String?=null
        var userSign: String?=null
        var userCode: String?=null
    }

    class CreatorInfoModel : Serializable {
        var headImgUrl: String?=null
        var userName: String?=null
        var userId: String?=null
    }
}
