/*
 * Serializable holder for three optional strings: time, cont and num.
 */
package com.pelnemex.manage.org.shopstore.manufacture.model

import java.io.Serializable

class NewMethodProcedureModel :Serializable{

    var time: String? = null
    var cont: String? = null
    var num: String? = null
}
