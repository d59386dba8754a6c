/*
 * Serializable row model for the member picker. Each of its three constructors sets userName plus
 * one other field and leaves the rest at their defaults. The Int constructor fills headImgUrl2 and
 * the String constructor fills headImgUrl, matching the two image branches in
 * AddNewGroupDivideChildAdapter.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.model

import java.io.Serializable

class AddNewGroupDivideSelectModel :Serializable{
    var userId: String? = null
    var userLevel: String? = null
    var userRemark: String? = null
    var select: Boolean? = false
    var userName: String? = null
    var headImgUrl2: Int? = null
    var headImgUrl: String? = null
    var isshowtitle = false

    constructor(userName: String?, headImgUrl: Int?) {
        this.userName = userName
        headImgUrl2 = headImgUrl
    }

    constructor(userName: String?, headImgUrl2: String?){
        this.userName = userName
        headImgUrl = headImgUrl2
    }
    constructor(userName: String?, isshowtitle: Boolean){
        this.userName = userName
        this.isshowtitle = isshowtitle
    }

}
