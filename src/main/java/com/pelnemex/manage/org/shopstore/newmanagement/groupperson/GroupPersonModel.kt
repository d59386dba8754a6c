/*
 * Serializable data for one group member row. select defaults to false and is flipped by
 * GroupPersonAdapter.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.groupperson

import java.io.Serializable

class GroupPersonModel : Serializable {
    var headImgUrl: String? = null
    var userName: String? = null
    var userId: String? = null
    var userLevel: String? = null
    var userRemark: String? = null
    var select: Boolean? = false
}
