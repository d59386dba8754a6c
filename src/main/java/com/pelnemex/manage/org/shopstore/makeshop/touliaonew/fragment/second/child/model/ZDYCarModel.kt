/*
 * Serializable model of one raw material: its id, specification and name, plus a list of the
 * batches reserved from it. Each CarChildList entry keeps a batch's stock and the quantity needed
 * now, and also a second needed quantity passed in separately as _OldNeedNum. Equality of entries
 * looks only at the batch id. So collection operations such as contains, remove or a HashSet treat
 * two entries with the same batch as one, whatever their quantities.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model

import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class ZDYCarModel(
    rawMaterialId: String?,
    goodsSpecifications: String?,
    goodsName: String?,
    _carlist: ArrayList<CarChildList>?
) : Serializable {

    var rawMaterialId: String? = null//原材料ID
    var goodsSpecifications: String? = null//规格
    var goodsName: String? = null//规格对应的名称

    /**
     * The list object is held as passed, so changes made through this property and through the
     * caller's reference are shared.
     */
    var _carlist: ArrayList<CarChildList>? = null


    init {

        this.rawMaterialId = rawMaterialId
        this.goodsSpecifications = goodsSpecifications
        this.goodsName = goodsName
        this._carlist = _carlist
    }

    /**
     * 按批次预留
     */
    class CarChildList(
        batchStockId: String?,//批次号
        batchNumber: String?,//批次的编号
        storageNum: String?,//批次的当前库存
        NeedNum: String?,//批次需要领的量
        _OldNeedNum: String?//批次需要领的量
    ) : Serializable {

        var batchStockId: String? = null//批次号
        //批次需要领的量
        var OldNeedNum: String? = null

        /**
         * Two entries are equal when they are the same runtime class and have equal batchStockId.
         * Two null ids also count as equal, while quantities and batch numbers are ignored.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as CarChildList
            return batchStockId == that.batchStockId
        }

        /**
         * Hashes only batchStockId, which keeps hashCode in step with equals.
         */
        override fun hashCode(): Int {
            return Objects.hash(batchStockId)
        }


        var NeedNum: String? = null
        var batchNumber: String? = null//批次的编号
        var storageNum: String? = null//批次的当前库存

        init {
            this.batchStockId = batchStockId
            this.batchNumber = batchNumber
            this.storageNum = storageNum
            this.NeedNum = NeedNum
            this.OldNeedNum = _OldNeedNum
        }
    }
}
