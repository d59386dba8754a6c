/*
 * Holds one team member row, or a section header when isshowtitle is true, with userName then
 * carrying the header label.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import java.io.Serializable

class JurisdictionModel : Serializable {

    //是否显示标题
    var isshowtitle: Boolean = false

    constructor(userName: String?, isshowtitle: Boolean) {
        this.userName = userName
        this.isshowtitle = isshowtitle
    }

    var headImgUrl: String? = null
    var userRemark: String? = null
    var userLevel: String? = null
    var userId: String? = null
    var userName: String? = null

    var select: Boolean? = false
}
