/*
 * Serializable holder for two lists of goods warning entries, noSet and haveSet, both using the
 * NoSet entry type with nullable string fields.
 */
package com.pelnemex.manage.org.shopstore.warnning.model

import java.io.Serializable

class NewWarningListModel:Serializable {

    var noSet:ArrayList<NoSet>? = null
    var haveSet:ArrayList<NoSet>? = null

    class NoSet :Serializable{
        var goodsId:String? = null
        var goodsName:String? = null
        var goodsPicture:String? = null
        var goodsSpecifications:String? = null
        var goodsUnit:String? = null
        var stockNum:String? = null
        var warningDate:String? = null
        var warningStock:String? = null
        /**
         * Nullable but starts false, so a new entry reads as unselected until set.
         */
        var isSelect:Boolean? = false
    }
}
