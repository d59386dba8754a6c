/*
 * Serializable container that splits PriceManageModel.GoodsList entries into a not-priced group
 * and a priced group. Each group has its own count string, list and selected flag, and the flag
 * defaults to true.
 */
package com.pelnemex.manage.org.shopstore.goods.model

import com.pelnemex.manage.org.shopstore.price.PriceManageModel

import java.io.Serializable

class GoodsThirdModel : Serializable {

    var noPricing: NoPricing? = null
    var priced: Priced? = null

    class NoPricing : Serializable {

        var noPricingNum: String? = null
        var noPricingList: ArrayList<PriceManageModel.GoodsList>? = null

        var selected: Boolean? = true

    }

    class Priced : Serializable {

        var pricedNum: String? = null
        var pricedList: ArrayList<PriceManageModel.GoodsList>? = null

        var selected: Boolean? = true

    }
}
