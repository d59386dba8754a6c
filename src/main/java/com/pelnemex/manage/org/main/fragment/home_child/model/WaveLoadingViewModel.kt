/*
 * Holds three counts as nullable strings, so callers must parse them before doing any arithmetic.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

class WaveLoadingViewModel : Serializable {
    /**
     * 【总数】：
     */
    var totalNum: String? = null
    /**
     * 【完成数】：
     */
    var completedNum: String? = null
    /**
     * 【未完成】：
     */
    var unfinishedNum: String? = null
}
