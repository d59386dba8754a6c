/*
 * Serializable pair of achieved and total counts, held as nullable strings.
 */
package com.pelnemex.manage.org.achievement

import java.io.Serializable

class AchievementModel : Serializable {
    var totalNum: String? = null
    var achievedNum: String? = null
}
