package com.pelnemex.manage.org.appraise.storedetail

import java.io.Serializable
import java.util.ArrayList

/**
 * All fields are nullable Strings; the flags isShow and isSynchronization are compared against
 * "1", so any other value, null included, counts as off.
 */
class AppraiseDetail_GoodsModel:Serializable{
    var goodsId :String?=null//商品ID
    var goodsName :String?=null//商品名称
    var goodsPicture:String?=null//商品图片
    var goodsSpecifications:String?=null//商品规格
    var number:String?=null//商品数量
    var creationTime :String?=null//评价时间
    var numberCharacters:String?=null//评价字数
    var evaluationContent:String?=null//评价内容
    var evaluationPicture:ArrayList<String>?=null//评价图片
    var evaluationId:String?=null//评价ID
    var isShow:String?=null//一级评价时间显示 0不显示 1显示
    var isSynchronization:String?=null//是否同步 1同步 0不同步
}
