/*
 * Serializable draft record whose string fields start null, while select is a nullable Boolean
 * that starts false.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.model

import java.io.Serializable

class DraftModel : Serializable {
    var createdtime: String? = null
    var draftcontext: String? = null
    var eventname: String? = null
    var id: String? = null
    var userId: String? = null
    var select:Boolean?=false
}
