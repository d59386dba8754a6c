package com.pelnemex.manage.org.shopstore.makehistory

import java.io.Serializable

/**
 * One production record (make/getmakehistorylist, make/getgoodsmakehistorylist). status "0" is a
 * failed production.
 */
class MakeHistoryModel : Serializable {
    var manufactureHistoryId: String? = null
    var goodsName: String? = null
    var status: String? = null
    var makeNum: String? = null
    var groupName: String? = null
    var userName: String? = null
    var makeTime: String? = null
}
