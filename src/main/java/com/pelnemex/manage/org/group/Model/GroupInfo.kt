package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * A team as the apply screen shows it.
 */
class GroupInfo : Serializable {
    var groupId: String? = null
    var groupName: String? = null
    var groupPicture: String? = null
    var groupUnit: String? = null
}
