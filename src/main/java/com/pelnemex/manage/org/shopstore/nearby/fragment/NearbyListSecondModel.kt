/*
 * Serializable holders for the nearby-shop list data: a list of shops, each carrying identity,
 * location and sales fields as nullable strings, plus an optional list of its goods.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import java.io.Serializable
import java.util.ArrayList

class NearbyListSecondModel : Serializable {
    var nearByShop: ArrayList<_nearByShop>? = null

    class _nearByShop : Serializable {
        var storeId: String? = null
        var storeName: String? = null
        var storePicture: String? = null
        var storeAddress: String? = null
        var distance: String? = null
        var longitude: String? = null
        var latitude: String? = null
        /**
         * The adapter treats "1" as open, "2" as resting and any other value as renovating.
         */
        var status: String? = null
        var weekSalesVolume: String? = null
        var storeScore: String? = null
        var goodsUnit: String? = null

        /**
         * Null or empty means the row hides its goods list.
         */
        var goodsList: ArrayList<_goodsList>? = null


        class _goodsList : Serializable {
            var goodsId: String? = null
            var goodsName: String? = null
            var goodsPicture: String? = null
            var goodsPrice: String? = null
            var goodsUnit: String? = null

        }

    }
}
