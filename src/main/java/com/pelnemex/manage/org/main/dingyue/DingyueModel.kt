package com.pelnemex.manage.org.main.dingyue

import java.io.Serializable
import java.util.ArrayList

/**
 * One followed store, with pictures of some of its goods.
 */
class DingyueModel : Serializable {
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var score: String? = null
    var favorableRate: String? = null
    var num: String? = null
    var discountQuantity: String? = null
    var goodsPicture: ArrayList<String>? = null
}
