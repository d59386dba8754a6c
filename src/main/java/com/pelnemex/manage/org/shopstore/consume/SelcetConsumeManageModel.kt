/*
 * Holds a store name and a list of goods, each with id, picture, name, type, unit, stock and a
 * selection flag, every field nullable and starting as null.
 */
package com.pelnemex.manage.org.shopstore.consume

import java.io.Serializable
import java.util.ArrayList

/**
 * 耗材列表  model
 */
class SelcetConsumeManageModel : Serializable {
    var storeName:String?=null
    var goodsList:ArrayList<GoodsList>?=null

    class GoodsList : Serializable{
        var goodsId:String?=null
        var goodsPicture:String?=null
        var goodsName:String?=null
        var goodsType:String?=null
        var  goodsUnit:String?=null
        var  goodsStock:String?=null
        var selectStatus:Boolean?=null//是否选择
    }
}
