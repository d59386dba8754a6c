package com.pelnemex.manage.org.shopstore.coupon.actstorelist

import java.io.Serializable

/**
 * A store that can join a coupon activity: picture, name, address, province and city, and
 * whether the user has ticked it (select).
 */
class SelectActStoreListModel : Serializable {
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var locationAddress: String? = null
    var province: String? = null
    var city: String? = null
    var select: Boolean? = false
}
