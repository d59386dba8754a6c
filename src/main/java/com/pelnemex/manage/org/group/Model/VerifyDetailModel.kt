package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * An application to join a team (group/applymsginfo). groupMsgId and page ("0" unread, "1" read) are set by the list; processState "1" agreed, "2" refused.
 */
class VerifyDetailModel : Serializable {
    var groupMsgId: String? = null
    var groupId: String? = null
    var userId: String? = null
    var userName: String? = null
    var userCode: String? = null
    var headImgUrl: String? = null
    var validationContent: String? = null
    var validationSource: String? = null
    var processState: String? = null
    var page: String? = null
}
