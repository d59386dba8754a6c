/*
 * Serializable goods record: id, name, picture, price, unit, stock and type as nullable strings,
 * plus an isclick flag starting false.
 */
package com.pelnemex.manage.org.shopstore.goods.model

import java.io.Serializable

class GoodsFirstModel : Serializable {

    var goodsId: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsPrice: String? = null
    var goodsUnit: String? = null
    var stockNum: String? = null
    var type: String? = null
    var isclick: Boolean = false

}
