/*
 * Serializable row of nullable strings: a principal's name, id and head image URL, a create date
 * and a testId.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment.model

import java.io.Serializable

class TestingFindFragment2ListModel : Serializable {
    var headImgUrl: String? = null
    var principalName: String? = null
    var principalId: String? = null
    var createDate: String? = null
    var testId: String? = null
}
