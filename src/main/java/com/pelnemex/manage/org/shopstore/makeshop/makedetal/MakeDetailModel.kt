/*
 * Holds one step's display data and timer state: minutes keeps the original duration, and minutes2
 * holds the shown value, which is reset from minutes.
 */
package com.pelnemex.manage.org.shopstore.makeshop.makedetal

import java.io.Serializable

class MakeDetailModel( var isShow: Boolean?=false,var st: String?,
                       var stepName:String?,var manufacturingStepId:String?,
                      var stepContent:String?,
                       var stepTime:String?,
                       var minutes:Long?,var isStar:Int?=0,
                       var minutes2:Long?)
    : Serializable
