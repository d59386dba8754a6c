package com.pelnemex.manage.org.main.fragment.home_fragment.administer.model

import java.io.Serializable

/**
 * The store manager's workbench: three head tiles (type picks the screen, parameter1 the count,
 * parameter2/parameter3 the labels) and today's stock records in tail.
 */
class Home_Administer_Fragment_ListModel : Serializable {
    var head: ArrayList<HeadModel>? = null
    var tail: ArrayList<TailModel>? = null

    class HeadModel : Serializable {
        var type: String? = null
        var parameter1: String? = null
        var parameter2: String? = null
        var parameter3: String? = null
    }

    /** One stock record: goods, amount, operation typeId "1".."8", who and when. */
    class TailModel : Serializable {
        var goodsName: String? = null
        var num: String? = null
        var typeId: String? = null
        var userName: String? = null
        var time: String? = null
    }
}
