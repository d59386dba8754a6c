/*
 * Serializable holder pairing a nullable goods type name with a nullable goods count, both
 * settable after construction.
 */
package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

class BottomShopListModel(goodsTypeName: String?, goodsNum: Int?) : Serializable {
    var goodsTypeName: String? = goodsTypeName
    var goodsNum: Int? = goodsNum

}
