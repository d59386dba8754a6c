/*
 * Serializable holder for one sold-goods row: name, unit, specifications, sale count and scale,
 * all nullable strings.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.executive.model

import java.io.Serializable

class Home_Executive_fragmentModel : Serializable {

    var goodsName: String? = null
    var goodsUnit: String? = null
    var goodsSpecifications: String? = null
    var saleNum: String? = null
    var scale: String? = null
}
