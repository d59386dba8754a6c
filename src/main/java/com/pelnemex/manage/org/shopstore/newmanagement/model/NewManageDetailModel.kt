/*
 * Serializable holder for a store's management detail: opening and closing hours, picture, owner,
 * location, scope and team fields, all nullable strings. Its memberInfos and managers lists hold
 * the nested menberInfoModel and managersModel types, which must also be Serializable so the whole
 * object can be serialized.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.model

import java.io.Serializable
import java.util.ArrayList

class NewManageDetailModel : Serializable {
    var openStoreHours: String ?= null
    var closeStoreHours: String ?= null
    var storePicture: String ?= null
    var storeOwner: String ?= null  //店长
    var storeLocaltion: String ?= null
    var businessScope: String ?= null
    var teamName: String ?= null //团队名
    var menberNum: String ?= null   //成员数
    var teamLogo: String ?= null
    var memberInfos: ArrayList<NewManageDetailModel.menberInfoModel> ?= null
    var managers: ArrayList<NewManageDetailModel.managersModel> ?= null

    class menberInfoModel : Serializable {
        var memberNum: String ?= null
        var memberPercent: String ?= null
        var title: String ?= null

    }

    class managersModel : Serializable {
        var name: String ?= null
        var headImgUrl: String ?= null
    }
}
