/*
 * Serializable holder of four nullable strings, each null until assigned.
 */
package com.pelnemex.manage.org.shopstore.goods.model

import java.io.Serializable

class GoodsMainModel : Serializable {

    var all: String? = null
    var forSale: String? = null
    var noneStock: String? = null
    var soldOut: String? = null

}
