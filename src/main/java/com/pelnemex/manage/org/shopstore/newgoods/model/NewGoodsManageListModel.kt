/*
 * Holds two optional lists of goods rows. Each row keeps its id, name, unit, price, stock, picture
 * and specification as strings, plus a selection flag.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model

import java.io.Serializable
import java.util.ArrayList

class NewGoodsManageListModel: Serializable {
    var list1: ArrayList<ThisListModel>?=null
    var list2: ArrayList<ThisListModel>?=null

    class ThisListModel : Serializable {
        var goodsId: String? = null                             // 商品id
        var goodsName: String? = null                         // 商品名称
        var goodsUnit: String? = null                         // 单位
        var goodsPrice: String? = null                           // 商品价格
        /**
         * Stock is a string like the price, so any arithmetic needs parsing first.
         */
        var stockNum:String? = null                          // 库存数量
        var goodsPicture: String? = null                       // 商品图片
        var goodsSpecifications: String? = null            // 商品规格


        //选择
        var isSelect: Boolean? = false
    }

}
