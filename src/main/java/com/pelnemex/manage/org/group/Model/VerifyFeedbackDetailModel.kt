package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * The answer to the user's own application (group/applyfmsginfo); status "1" agreed, "0" refused.
 */
class VerifyFeedbackDetailModel : Serializable {
    var title: String? = null
    var groupName: String? = null
    var content: String? = null
    var status: String? = null
}
