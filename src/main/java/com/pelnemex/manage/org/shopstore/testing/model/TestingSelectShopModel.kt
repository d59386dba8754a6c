/*
 * Serializable testing record keyed by application id, with make time, user, goods name, picture
 * and batch number, all nullable strings.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

class TestingSelectShopModel : Serializable{
    var makeTime: String? =null
    var manufactureHistoryId: String? =null//申请id
    var userName: String? =null
    var goodsName: String? =null
    var goodsPicture: String? =null
    var batchNumber: String? =null

}
