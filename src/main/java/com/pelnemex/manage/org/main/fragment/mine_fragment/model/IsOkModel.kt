package com.pelnemex.manage.org.main.fragment.mine_fragment.model

import java.io.Serializable

/**
 * One row of userinfo/filtrateuserevents: an event the user finished (isOverdue 1) or not (0).
 */
class IsOkModel : Serializable {
    var eventId: String? = null
    var eventName: String? = null
    var date: String? = null
}
