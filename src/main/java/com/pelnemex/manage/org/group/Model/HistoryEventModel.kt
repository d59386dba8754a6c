package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * An event of a team's history (group/getgroupeventmsg).
 */
class HistoryEventModel : Serializable {
    var groupEventMsgId: String? = null
    var groupName: String? = null
    var groupPicture: String? = null
    var eventName: String? = null
    var createTime: String? = null
}
