/*
 * Groups goods count totals and two ratio fields; only the total stock comes through the
 * constructor, and every other value starts null.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model

import java.io.Serializable

class NewGoodsModel(goodsStockNum: Int?) : Serializable {

    var goodsWarnNum: Int? = null          //总条数--库存警戒
    var goodsSelledNum: Int? = null        //总条数--已售
    var goodsMakeNum: Int? = null          //总条数--已做
    var goodsMarkNum: Int? = null

    var scale1: Double? = null
    var scale2: Double? = null

    var goodsStockNum: Int? = goodsStockNum           //总条数--总库存

}
