/*
 * Holds storageId, storageNum and goodsId as nullable strings set once at construction.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model

class UpBatchInfoModel (storageId:String?,storageNum:String?,goodsId:String?){
    var storageId = storageId
    var storageNum = storageNum
    var goodsId = goodsId
}
