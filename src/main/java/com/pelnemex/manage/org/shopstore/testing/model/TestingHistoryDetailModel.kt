package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

/**
 * make/fixedHistoryDetail: who tested what and when, the overall status ("0" = abnormal) and the
 * result of each step.
 */
class TestingHistoryDetailModel : Serializable {

    var detectorName: String? = null
    var detectionTime: String? = null
    var detectionName: String? = null
    var goodsName: String? = null
    var status: String? = null
    var smapList: ArrayList<smapListModel>? = null

    /** One step: its process text, step "0" = abnormal, and the remarks written for it. */
    class smapListModel : Serializable {
        var process: String? = null
        var step: String? = null
        var remarks: String? = null
    }
}
