/*
 * Holds one store's name and its list of goods, with stock, unit and type kept as strings and a
 * nullable selection flag on each.
 */
package com.pelnemex.manage.org.shopstore.selectunit

import java.io.Serializable

class SelcetUnitModel : Serializable {
    var storeName: String? = null
    var goodsList: ArrayList<GoodsList>? = null

    class GoodsList : Serializable {
        var goodsId: String? = null
        var goodsPicture: String? = null
        var goodsName: String? = null
        var goodsStock: String? = null //库存量
        var goodsUnit: String? = null //单位
        var goodsType: String? = null //货物种类
        var selectStatus: Boolean? = null
    }
}
