/*
 * Serializable record of one listing: store, goods, purchase and sold quantities with units, and
 * creation time.
 */
package com.pelnemex.manage.org.shopstore.nearby

import java.io.Serializable

class NearbyListModel: Serializable {

    var createTime: String? = null
    var goodsName: String? = null
    var purchaseNum: String? = null
    var purchaseUnit: String? = null
    var soldNum: String? = null
    var soldUnit: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var goodsId: String? = null
}
