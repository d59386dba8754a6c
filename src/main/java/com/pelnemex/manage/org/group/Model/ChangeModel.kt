/*
 * Holds two nullable ContactsBean lists, one for managers and one for members.
 */
package com.pelnemex.manage.org.group.Model

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

import java.io.Serializable

class ChangeModel : Serializable {
     var managersInfo: ArrayList<ContactsBean>?=null
     var membersInfo: ArrayList<ContactsBean>?=null
}
