package com.pelnemex.manage.org.servicenew.model

import java.io.Serializable

/**
 * Basic membership of store/getstoreVIP: the price cards, the privileges and the current
 * membership state (typeTimeMap).
 */
class CardModel : Serializable {

    var priceList: ArrayList<PriceList>? = null
    var privilegeList: ArrayList<PrivilegeList>? = null
    var typeTimeMap: TypeTimeMap? = null

    /** One price card: period label ("每月", "每季", "每年"), price, remark, hot flag ("1"). */
    class PriceList : Serializable {
        var time: String? = null
        var price: String? = null
        var remark: String? = null
        var issogood: String? = null
        // Set by the card list when a card is chosen; not sent by the server.
        var isSelect: Boolean? = false
    }

    class PrivilegeList : Serializable {
        var picurl: String? = null
        var privileName: String? = null
    }

    /** Membership state: hint line, type ("0", "1", "2"), its label and the time remark. */
    class TypeTimeMap : Serializable {
        var hint: String? = null
        var type: String? = null
        var text: String? = null
        var timeRemind: String? = null
    }
}
