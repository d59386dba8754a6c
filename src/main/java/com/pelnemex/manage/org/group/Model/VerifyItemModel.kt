package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * A row of the team verification messages (group/applyunreadmsglist and the like).
 */
class VerifyItemModel : Serializable {
    var msgId: String? = null
    var userName: String? = null
    var headImgUrl: String? = null
    var msgContent: String? = null
    var sendDate: String? = null
}
