/*
 * Serializable holder of three nullable year strings (last, this and next), each starting null and
 * set afterwards.
 */
package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

class YearModel : Serializable {
    var lastYear:String?=null
    var thisYear:String?=null
    var nextYear:String?=null
}
