/*
 * Serializable holder of nullable string fields for a goods item's brand, name and units.
 */
package com.pelnemex.manage.org.shopstore.model

import java.io.Serializable

class ChangePriceModel: Serializable {
    var goodsBrand: String? = null
    var goodsName: String? = null
    var goodsUnit: String? = null
    var faUnitNum: String? = null
    var goodsFUnit: String? = null
}
