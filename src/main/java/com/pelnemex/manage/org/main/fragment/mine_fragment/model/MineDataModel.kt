/*
 * Serializable wrapper around one nested UserStatistics. Its completed, unfinished and drafts
 * counts are kept as nullable strings, not numbers.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.model

import java.io.Serializable

class MineDataModel : Serializable {
    var userStatistics: UserStatistics? = null

    class UserStatistics : Serializable {
        var completed: String? = null
        var unfinished: String? = null
        var drafts: String? = null
    }

}
