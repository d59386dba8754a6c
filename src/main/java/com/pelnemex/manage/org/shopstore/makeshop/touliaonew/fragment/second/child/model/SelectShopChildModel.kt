/*
 * Serializable model of one stock batch: its id, number, remaining stock, quantity to reserve and
 * whether it is selected.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model

import java.io.Serializable

class SelectShopChildModel(
    var batchStockId: String?, batchNumber: String?,
    storageNum: String?, //当前剩余库存
    NeedNum: String?, //需要预留的量
    var isSelect: Boolean?
) : Serializable {


    var batchNumber: String? = null//该批次号

    var storageNum: String? = null
    var NeedNum: String? = null

    /**
     * Copies the plain constructor parameters into the mutable properties, so each of them can be
     * reassigned later.
     */
    init {
        this.batchNumber = batchNumber
        this.storageNum = storageNum
        this.NeedNum = NeedNum
    }
}
