/*
 * Serializable holder of a method name and its chargeList of rows. Rows are equal by batchStockId
 * alone, so contains, remove, sets and maps treat two rows with the same batchStockId as one even
 * when needNum or other fields differ.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake.model

import java.io.Serializable
import java.util.Objects

class StarMakeModel : Serializable {
    var methodName: String? = null
    var chargeList: ArrayList<ChargeList>? = null

    class ChargeList : Serializable {

        var rawMaterialId: String? = null
        var specification: String? = null
        var needNum: String? = null
        var name: String? = null
        var batchNumber: String? = null       //批次号
        var batchStockId: String? = null      //批次库存记录Id 入库-info
        var oldneedNum: String? = null
        var mrId: String? = null             //原料批次id


        /**
         * Full constructor that also sets mrId from _mrId; specification is left null by both
         * constructors.
         */
        constructor(
            rawMaterialId: String?,
            needNum: String?,
            name: String?,
            batchNumber: String?,
            batchStockId: String?,
            _mrId: String?,
            oldneedNum: String?
        ) : super() {
            this.rawMaterialId = rawMaterialId
            this.needNum = needNum
            this.name = name
            this.batchNumber = batchNumber
            this.batchStockId = batchStockId
            this.mrId = _mrId
            this.oldneedNum = oldneedNum

        }


        /**
         * Same as the first constructor without mrId, which stays null.
         */
        constructor(
            rawMaterialId: String?,
            needNum: String?,
            name: String?,
            batchNumber: String?,
            batchStockId: String?,
            oldneedNum: String?
        ) : super() {
            this.rawMaterialId = rawMaterialId
            this.needNum = needNum
            this.name = name
            this.batchNumber = batchNumber
            this.batchStockId = batchStockId
            this.oldneedNum = oldneedNum

        }

        /**
         * Compares only batchStockId and requires the exact same runtime class, so a subclass
         * never equals a ChargeList; two rows whose batchStockId is null compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as ChargeList
            return batchStockId == that.batchStockId
        }

        /**
         * Hashes only batchStockId to match equals; changing batchStockId after a row is placed in
         * a hash-based collection makes it unfindable there.
         */
        override fun hashCode(): Int {
            return Objects.hash(batchStockId)
        }

    }

}
