/*
 * Serializable holder of production figures: a raw-material switch kept as a string, plus nullable
 * integer counts and scales, with no logic of its own.
 */
package com.pelnemex.manage.org.shopstore.production.model

import java.io.Serializable

class ProductionManageModel : Serializable {
    var ifOpenRawMaterial: String? = null
    var rawMateriaNum: Int? = null
    var rawMateriaWarnNum: Int? = null
    var goodsMakeNum: Int? = null
    var goodsMarkNum: Int? = null
    var scale1: Int? = null
    var scale2: Int? = null
    var rawMaterialExpendNum: Int? = null
}
