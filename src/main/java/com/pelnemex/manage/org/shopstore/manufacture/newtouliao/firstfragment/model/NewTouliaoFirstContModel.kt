/*
 * Holds one goods row with name, picture, specifications, unit and a nullable selection flag named
 * isSelelct.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model

import java.io.Serializable

class NewTouliaoFirstContModel : Serializable {

    var id: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsSpecifications: String? = null
    var goodsUnit: String? = null
    var isSelelct: Boolean? = false
}
