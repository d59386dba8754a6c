package com.pelnemex.manage.org.shopstore.newmanagement.notice.model

import java.io.Serializable

/**
 * Describe  工作通知选择人员
 */
class GroupNoticeSelectPersonModel : Serializable {

    //userId	string	用户ID
    var userId: String? = null

    //userLevel	string
    var userLevel: String? = null

    //userName	string	用户名称
    var userName: String? = null

    //userRemark	string	用户头衔
    var userRemark: String? = null

    //headImgUrl	string	用户头像地址
    var headImgUrl: String? = null

    //自定义
    //是否选择了此用户
    var select: Boolean? = false
}
