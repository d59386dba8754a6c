package com.pelnemex.manage.org.shopstore.newmanagement.notice.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 组织公告模板（organization/querynoticetemplate）：选中后带回公告编辑页
 */
class GroupNoticeTemplateListModel : Serializable {

    @SerializedName(value = "id", alternate = ["noticeId"])
    var id: String? = null

    var title: String? = null

    var content: String? = null

    /** 模板里选好的可阅读人 userId */
    var readsIds: ArrayList<String>? = null
}
