/*
 * Serializable, all-nullable record for one raw material together with its list of RmBatches
 * entries.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake.model

import java.io.Serializable

class RmBatchListModel (var needNum:String?,
                        var totalNum:String?,
                        var rawMaterialId:String?,
                        var rmBatches:ArrayList<RmBatches>?,

                        var name:String?,
                        var mrId:String?,
                        var oldneedNmu:String?) :Serializable{

    /**
     * Sets only the three given fields; needNum, name, mrId and oldneedNmu stay null.
     */
    constructor( totalNum:String?,
                 rawMaterialId:String?,
                 rmBatches:ArrayList<RmBatches>?) : this(null, totalNum, rawMaterialId, rmBatches, null, null, null){

    }

    class RmBatches(var batchStockId:String?,
                    var batchNumber:String?, bNum:String?) :Serializable{

        var mrId:String?= null
        /**
         * bNum is not a property; it only seeds number, while mrId starts null.
         */
        var number:String? = bNum
    }

}
