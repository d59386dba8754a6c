/*
 * Describes a group: its role, identifiers, picture, name, descriptive text fields and a nullable
 * member list. Every property starts as null, so readers must null-check each one before use.
 */
package com.pelnemex.manage.org.group.Model

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean

import java.io.Serializable

class GroupInformationModel :Serializable {
      var role: Int?=null
      var groupId: String?=null
      var groupPicture: String?=null
      var groupName: String?=null
      var groupUnit: String?=null
      var membersNum: String?=null
      var groupScale: String?=null
      var groupNature: String?=null
      var groupPresentation: String?=null
      var crateDate: String?=null
      var membersInfo: ArrayList<ContactsBean>?=null
}
