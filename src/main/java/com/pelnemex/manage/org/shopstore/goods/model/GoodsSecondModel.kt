/*
 * Serializable goods record with the same string fields as GoodsFirstModel except type.
 */
package com.pelnemex.manage.org.shopstore.goods.model

import java.io.Serializable

class GoodsSecondModel : Serializable {

    var goodsId: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsPrice: String? = null
    var goodsUnit: String? = null
    var stockNum: String? = null

    /**
     * Unlike GoodsFirstModel, both flags are nullable Booleans.
     */
    var isclick: Boolean? = false

    /**
     * Starts true, so a new record counts as selected.
     */
    var selected: Boolean? = true

}
