/*
 * Serializable reminder record in which every field, even the numeric type, is a nullable string.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.tixing

import java.io.Serializable

/**
 * 提醒 (type 为标签序号 0..7)
 */
class EventRemindModel : Serializable {
    var id: String? = null
    var type: String? = null
    var remindName: String? = null
    var content: String? = null
    var startDate: String? = null
}
