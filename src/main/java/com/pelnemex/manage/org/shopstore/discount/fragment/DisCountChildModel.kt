package com.pelnemex.manage.org.shopstore.discount.fragment

import java.io.Serializable

/**
 * One promotion in the discount lists (goods/showgoodspromotesales and the store/expired lists):
 * its type, status ("0" = not running), what it applies to (selectedInfo), the discount text
 * (disInfo), start and end times as millisecond strings, and its id for deleting.
 */
class DisCountChildModel : Serializable {
    var promoteSalesId: String? = null
    var type: String? = null
    var status: String? = null
    var selectedInfo: String? = null
    var disInfo: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
