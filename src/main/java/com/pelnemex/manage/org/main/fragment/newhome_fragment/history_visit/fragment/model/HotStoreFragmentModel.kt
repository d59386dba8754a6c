package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model

import java.io.Serializable
import java.util.ArrayList

/**
 * One recently visited store, with pictures of some of its goods.
 */
class HotStoreFragmentModel : Serializable {
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var score: String? = null
    var favorableRate: String? = null
    var num: String? = null
    var discountQuantity: String? = null
    var isFavorite: String? = null
    var goodsPicture: ArrayList<String>? = null
}
