/*
 * Holds store activity detail fields as nullable strings, all null until set. GoodsInfoList also
 * implements Serializable, which lets the outer object serialize when goodsInfoList is non-empty.
 */
package com.pelnemex.manage.org.shopstore.coupon.detail.model

import java.io.Serializable

class StoreDetailModel :Serializable{

    var ifOpen:String ?=null
    var activeId:String ?=null
    var createName:String ?=null
    var activeName:String ?=null
    var storeName:String ?=null
    var discountsFull:String ?=null
    var full:String ?=null
    var subtract:String ?=null
    var conditionInfo:String ?=null
    var restrictsType:String ?=null
    var discounts:String ?=null
    var reduce:String ?=null
    var validTime:String ?=null
    var ifOpenCN:String ?=null
    var restrictsCN:String ?=null
    var discountsOrReduce:String ?=null
    var goodsInfoList:ArrayList<GoodsInfoList> ?=null

    class GoodsInfoList:Serializable{
        var goodsNum:String ?=null
        var goodsTypeName:String ?=null
    }
}
