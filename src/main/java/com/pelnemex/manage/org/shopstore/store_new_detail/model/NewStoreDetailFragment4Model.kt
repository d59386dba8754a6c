/*
 * Carries a time string and a list of goods entries. Scores, coordinates and the favourite flag
 * are nullable strings that are kept unparsed.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.model

import java.io.Serializable
import java.util.ArrayList

class NewStoreDetailFragment4Model() : Serializable {

    var time: String? = null
    var goodsInfo: ArrayList<GoodsInfoModel>? = null

    class GoodsInfoModel : Serializable {
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsPicture: String? = null
        var scoreNum: String? = null
        var cardVolume: String? = null
        var statistics: String? = null
        /**
         * Latitude and longitude stay strings, so a reader must convert them and handle null.
         */
        var latitude: String? = null
        var longitude: String? = null
        var isFavorite: String? = null
    }
}
