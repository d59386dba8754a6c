/*
 * Serializable record of one raw material needed by a manufacture method, along with its stock
 * batches. Every field, counts included, is a nullable string. The only constructor sets every
 * field, so the "0" defaults on myNeedNum and myNumber are replaced by whatever is passed, even
 * null.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select

import java.io.Serializable

class MakeShopLostModel : Serializable {

    var manufactureMethodId: String? = null
    var rawMaterialId: String? = null
    var rawMaterialName: String? = null
    var goodsSpecifications: String? = null
    var needNum: String? = null
    var myNeedNum: String? = "0"
    /**
     * kotlin.collections.ArrayList is an alias of java.util.ArrayList, so the constructor argument
     * is stored as is.
     */
    var batchInfoList: kotlin.collections.ArrayList<BatchInfo>? = null




    constructor(manufactureMethodId: String?, rawMaterialId: String?, rawMaterialName: String?, goodsSpecifications: String?, needNum: String?, myNeedNum:String?,batchInfoList:java.util.ArrayList<BatchInfo>?) {
        this.manufactureMethodId = manufactureMethodId
        this.rawMaterialId = rawMaterialId
        this.rawMaterialName = rawMaterialName
        this.goodsSpecifications = goodsSpecifications
        this.needNum = needNum
        this.myNeedNum = myNeedNum
        this.batchInfoList = batchInfoList
    }

    /**
     * BatchInfo is nested rather than inner, so it serializes without an outer instance.
     */
    class BatchInfo:Serializable {

        var batchNumber: String? = null
        var batchStockId: String? = null
        var number: String? = null
        var myNumber: String? = "0"
        var rawMaterialName: String? = null

        constructor(batchNumber: String?, batchStockId: String?, number: String?, myNumber: String?,rawMaterialName: String?) {
            this.batchNumber = batchNumber
            this.batchStockId = batchStockId
            this.number = number
            this.myNumber = myNumber
            this.rawMaterialName = rawMaterialName
        }
    }
}
