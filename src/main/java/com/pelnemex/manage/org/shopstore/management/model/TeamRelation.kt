/*
 * Serializable holder for one team member's display fields, with myAdd fixed at construction and
 * every other field starting null.
 */
package com.pelnemex.manage.org.shopstore.management.model

import java.io.Serializable

class TeamRelation(var myAdd: Boolean) : Serializable {
    var userId: String? = null
    var headImgUrl: String? = null
    var userName: String? = null
    var userLevel: String? = null
    var userRemark: String? = null
    var targetQuantity: String? = null
}
