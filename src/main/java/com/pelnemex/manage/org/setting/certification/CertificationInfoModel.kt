package com.pelnemex.manage.org.setting.certification

import java.io.Serializable

/**
 * Reply of judge/IndexRealUserInfo: the user's real-name status ("0" not certified, "1" certified,
 * "2" failed) and the certified details shown by CertificationResultActivity.
 */
class CertificationInfoModel : Serializable {
    var realStatus: String? = null
    var userRealName: String? = null
    var category: String? = null
    var userIDNo: String? = null
    var modifyDate: String? = null
}
