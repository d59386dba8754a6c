package com.pelnemex.manage.org.shopstore.newmanagement.notice.model

import java.io.Serializable

/**
 * Describe  工作通知详情的小明细数据
 */
class GroupNoticeDetailChildModel(
    //头像
    var _image: Int?,
    //用户名称
    var _name: String?,
    //是否查看已读模板
    var _islooktupe: String?
) :
    Serializable {
}
