package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable

/**
 * One member row of a production plan: who makes it (a person or a group, told by flag), which
 * goods and the target quantity. Sent as the "members" list of the plan.
 */
class AddNewMakePlanMembersModel(
    var userId: String? = null,
    var userName: String? = null,
    var goodsName: String? = null,
    var goodsId: String? = null,
    var targetQuantity: String? = null,
    var flag: String? = null
) : Serializable
