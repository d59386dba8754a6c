/*
 * Serializable holder for one raw material's ids, goodsName and goodsSpecifications, plus a
 * mutable list of batch rows, each with batchStockId, batchNumber, storageNum, an isSelect flag
 * defaulting to false, and givenum.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake.model

import java.io.Serializable

class BatchModel : Serializable {
    var mrId: String? = null
    var rawMaterialId: String? = null
    var goodsSpecifications: String? = null
    var goodsName: String? = null
    var list: ArrayList<Lists>? = null


    class Lists : Serializable {

        var batchStockId: String? = null
        var batchNumber: String? = null
        var storageNum: String? = null
        var isSelect: Boolean? = false
        var givenum: Int? = null

    }

}
