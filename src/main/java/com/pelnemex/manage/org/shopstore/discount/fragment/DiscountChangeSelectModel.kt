/*
 * Serializable holder for one goods item chosen while changing a discount; every field starts as
 * null.
 */
package com.pelnemex.manage.org.shopstore.discount.fragment

import java.io.Serializable

/**
 *
 *
 * 折扣-修改-选中商品的模型
 *
 */
class DiscountChangeSelectModel : Serializable {

    var goodsName: String? = null
    var goodsPrice: String? = null//单价
    var goodsUnit: String? = null
    var goodsId: String? = null
    var goodsPicture: String? = null
    var stockNum: String? = null
    /**
     * Null means unset, which is separate from false.
     */
    var selectStatus: Boolean? = null
}
