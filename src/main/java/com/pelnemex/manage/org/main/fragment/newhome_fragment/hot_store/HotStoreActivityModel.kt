package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store

import java.io.Serializable
import java.util.ArrayList

/**
 * One store in the hot-store and find lists, with pictures of some of its goods.
 */
class HotStoreActivityModel : Serializable {
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var score: String? = null
    var favorableRate: String? = null
    var num: String? = null
    var discountQuantity: String? = null
    var isFavorite: String? = null
    var isUpdate: String? = null
    var goodsPicture: ArrayList<String>? = null
}
