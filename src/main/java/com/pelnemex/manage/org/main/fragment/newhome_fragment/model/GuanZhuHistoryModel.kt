package com.pelnemex.manage.org.main.fragment.newhome_fragment.model

import java.io.Serializable

/**
 * One store in the visit history row of the followed page.
 */
class GuanZhuHistoryModel : Serializable {
    var storeName: String? = null
    var storePicture: String? = null
}
