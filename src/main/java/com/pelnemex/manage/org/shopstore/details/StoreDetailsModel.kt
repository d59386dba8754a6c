/*
 * Holds the data for one stock item as nullable fields that all start null, plus an optional list
 * of per-batch stock records. Stock, price and quantities are kept as strings, so callers must
 * parse them. Both classes implement Serializable, so instances can be passed as Java serialized
 * objects.
 */
package com.pelnemex.manage.org.shopstore.details

import java.io.Serializable
import java.util.ArrayList

class StoreDetailsModel : Serializable {
    var ged: String? = null
    var faUnitNum: String? = null
    var goodsBarCode: String? = null
    var goodsBrand: String? = null
    var goodsExpirationDate: String? = null
    var goodsFUnit: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsSpecifications: String? = null
    var goodsStock: String? = null
    var goodsTypeId: String? = null
    var goodsUnit: String? = null
    var suggestedRetailPrice: String? = null
    var goodsType: String? = null
    var ifCertified: Boolean? = null
    var batchRepertory: ArrayList<BatchRepertory>? = null


    class BatchRepertory : Serializable {
        var batchNumber: String? = null
        var storageNum: String? = null
        var goodsUnit: String? = null


    }
}
