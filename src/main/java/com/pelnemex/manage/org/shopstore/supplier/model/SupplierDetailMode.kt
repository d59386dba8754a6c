/*
 * All fields are nullable and start null. The class and its BcardList are Serializable, so the
 * whole detail, contact list included, can be passed as one extra.
 */
package com.pelnemex.manage.org.shopstore.supplier.model

import java.io.Serializable

/**
 * 供应商详情（supplier/getpartnerinfo），也传给编辑页
 */
class SupplierDetailMode : Serializable {

    var bcardId: String? = null

    var img: String? = null

    var name: String? = null

    var phoneNum: String? = null

    var address: String? = null

    var email: String? = null

    var groupId: String? = null

    var groupName: String? = null

    var bcardList: ArrayList<BcardList>? = null

    /**
     * 合作负责人
     */
    class BcardList : Serializable {
        var remark: String? = null

        var phoneNum: String? = null
    }
}
