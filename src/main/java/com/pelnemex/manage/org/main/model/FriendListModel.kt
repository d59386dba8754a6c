package com.pelnemex.manage.org.main.model

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import java.io.Serializable
import java.util.ArrayList

/**
 * Answer of auth/queryFriendList: the friends and, when the user has one, the backer.
 */
class FriendListModel : Serializable {
    var friends: ArrayList<ContactsBean>? = ArrayList()
    var backer: ContactsBean? = null
}
