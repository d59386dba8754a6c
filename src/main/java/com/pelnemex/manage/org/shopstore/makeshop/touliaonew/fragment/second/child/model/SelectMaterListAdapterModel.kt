/*
 * Serializable holder for one stock batch: its id, number, stock on hand, quantity to reserve and
 * a selection flag.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model

import java.io.Serializable

class SelectMaterListAdapterModel : Serializable {
    var batchStockId: String? = null  //批次id
    var batchNumber : String? = null  //批次号
    var storageNum : String? = null   //该批次库存量
    var NeedNum: String? = null//需要预留量
    /**
     * Defaults to false, but its nullable type still lets callers set null.
     */
    var isSelect: Boolean? =false
}
