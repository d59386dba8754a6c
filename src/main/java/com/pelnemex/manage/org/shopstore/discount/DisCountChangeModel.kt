/*
 * Serializable holder for one promotion's id, discount type, share, value, time range and
 * selection text, plus two nullable number lists.
 */
package com.pelnemex.manage.org.shopstore.discount

import java.io.Serializable

class DisCountChangeModel:Serializable {

   var promoteSalesId:String? = null
   var discountedType:String? = null
   var share:String? = null
   var value:String? = null
   var startTime:String? = null
   var endTime:String? = null
   var selectedInfo:String? = null
   val fullValues: List<Double>? = null
   val disValues: List<Double>? = null
}
