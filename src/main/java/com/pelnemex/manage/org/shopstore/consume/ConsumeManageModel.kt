/*
 * Holds a store name and its consumable goods, each with the out/in unit ratio shown by
 * ConsumeManageAdapter, ids, picture and a selection flag, all nullable.
 */
package com.pelnemex.manage.org.shopstore.consume

import java.io.Serializable
import java.util.ArrayList

/**
 * 耗材管理  model
 */
class ConsumeManageModel : Serializable {
    var storeName:String?=null
    var goodsList:ArrayList<GoodsList>?=null

    class GoodsList : Serializable{
        var registeredRatioOut:String?=null
        var registeredRationInUnit:String?=null
        var registeredRatioIn:String?=null
        var registeredRationOutUnit:String?=null
        var goodsId:String?=null
        var goodsName:String?=null
        var goodsPicture:String?=null
        var consumableId:String?=null
        /**
         * Starts as null, so it must be set before ConsumeManageAdapter binds in mode 2.
         */
        var selectStatus:Boolean?=null//是否选择
    }
}
