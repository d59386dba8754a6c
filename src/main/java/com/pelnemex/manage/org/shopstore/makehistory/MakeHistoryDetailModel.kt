/*
 * Serializable holder for one production-history detail: the product made, its quantity, unit,
 * time, maker, batch and storage place, plus the raw materials used, each with its own batch,
 * name, amount and unit.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import java.io.Serializable

class MakeHistoryDetailModel : Serializable {
    var num: String? = null
    var goodsName: String? = null
    var goodsUnit: String? = null
    var makeTime: String? = null
    var headImgUrl: String? = null
    var userName: String? = null
    var batchNumber: String? = null
    var storagedLocation: String? = null
    var rawMaterialDetail: ArrayList<ChargeModel>? = null

    class ChargeModel : Serializable {
        var batchNumber: String? = null
        var rawMaterialName: String? = null
        var wholeNum: String? = null
        var rawMaterialUnit: String? = null
    }
}
