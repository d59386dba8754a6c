/*
 * Serializable mutable record for one entry, holding a reduction and its threshold as strings plus
 * a sale scale, a whole number and an open flag, all nullable.
 */
package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

class FullAndReduceListModel(
        var saleNumScale: Int?,
        var reduce: String?,//满减
        var fulled: String?,//满
        var wholeNum: String?,
        var isOpen: Boolean?
        ) : Serializable
