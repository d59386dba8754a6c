package com.pelnemex.manage.org.main.fragment.newhome_fragment.model

import java.io.Serializable
import java.util.ArrayList

/**
 * The user's card on the consumer home: avatar, name, member level and up to four counters.
 */
class AccountInfoModel : Serializable {
    var headImgUrl: String? = null
    var userName: String? = null
    var baseVIP: String? = null             //1：会员
    var textList: ArrayList<TextModel>? = null

    class TextModel : Serializable {
        var number: String? = null
        var text: String? = null
        var status: Boolean? = false
    }
}
