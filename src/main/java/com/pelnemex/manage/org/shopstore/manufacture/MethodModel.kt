/*
 * Serializable record for one manufacture method in the list; isSelect starts false and holds the
 * row's checked state.
 */
package com.pelnemex.manage.org.shopstore.manufacture

import java.io.Serializable

class MethodModel : Serializable {
    var goodsPicture: String? = null
    var manufactureMethodId: Int? = null
    var methodName: String? = null
    var modifyTime: String? = null
    var number: String? = null
    var principalName: String? = null
    var isSelect: Boolean? = false
}
