/*
 * A Serializable holder for one collected activity's id, name, time, picture and status fields,
 * all of them nullable strings.
 */
package com.pelnemex.manage.org.collection

import java.io.Serializable

class CollectionActModel : Serializable {
    var activeId: String? = null
    var activeName: String? = null
    var activityTime: String? = null
    var promotionPictures: String? = null
    var status: String? = null
    var statusType: String? = null
}
