package com.pelnemex.manage.org.collection

import java.io.Serializable

/**
 * One favourite store (storeName, distance) or favourite goods (goodsName, quantity) row.
 */
class CollectionModel : Serializable {
    var id: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var distance: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var quantity: String? = null
    var scoreSaleroom: String? = null
    var statusType: String? = null
}
