/*
 * Holds the not-priced and priced goods counts, returned as strings.
 */
package com.pelnemex.manage.org.shopstore.price

import java.io.Serializable

class NewPriceManageGoodsNumModel : Serializable{
    var noPricing: String? = null
    var priced: String? = null
}
