/*
 * Serializable holder for a list of ContactsBean friends, which may be null.
 */
package com.pelnemex.manage.org.setting

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import java.io.Serializable

/**
 * 设置 - 选择好友model
 */
class SettingFriendModel :Serializable {
    var friendList:ArrayList<ContactsBean>? = null
}
