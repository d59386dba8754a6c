/*
 * Serializable record of one invited friend: the id, the display name and the head image URL.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

/**
 * 事件邀请的好友
 */
class Persons : Serializable {
    var friendId: String? = null
    var userName: String? = null
    var headImgUrl: String? = null
}
