/*
 * Serializable holder for one jurisdiction entry, whose flag "1" the adapter shows as owned.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction

import java.io.Serializable

class JurisdictionSetModel : Serializable {
    var jurisdictionId: String ?= null
    var jurisdiction: String ?= null
    var flag: String ?= null
}
