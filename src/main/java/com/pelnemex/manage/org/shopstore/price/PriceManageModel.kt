/*
 * Serializable price listing for a store: a store name plus a nullable list of goods entries,
 * whose fields are all nullable, with price and stock kept as strings.
 */
package com.pelnemex.manage.org.shopstore.price

import java.io.Serializable
import java.util.ArrayList

class PriceManageModel : Serializable {
    var storeName: String? = null

    var goodsList: ArrayList<GoodsList>? = null

    class GoodsList : Serializable {
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsType: String? = null
        var goodsPrice: String? = null
        var goodsUnit: String? = null
        var goodsPicture: String? = null
        var stockNum: String? = null
        var selectStatus: Boolean? = null
    }
}
