/*
 * Holds one tracking record from the goods tracking request. It is Serializable so the adapter can
 * pass it in an Intent, and every field, quantities included, is a nullable string.
 */
package com.pelnemex.manage.org.shopstore.logistics

import java.io.Serializable

/**
 * 物流跟踪
 */
class LogisticsListModel : Serializable {

    var createTime: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var orderNumber: String? = null
    var purchaseNum: String? = null
    var purchaseUnit: String? = null
    var soldNum: String? = null
    var soldUnit: String? = null
    var stock: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var targetStoreId: String? = null


}
