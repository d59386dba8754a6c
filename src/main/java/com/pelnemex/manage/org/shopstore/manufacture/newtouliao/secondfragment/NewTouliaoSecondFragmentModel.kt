/*
 * Holds one raw material row from the store list; num is the quantity picked for it, starting at
 * 0.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment

import java.io.Serializable

class NewTouliaoSecondFragmentModel : Serializable {

    var id: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsSpecifications: String? = null
    var goodsUnit: String? = null
    var num : Int? = 0
}
