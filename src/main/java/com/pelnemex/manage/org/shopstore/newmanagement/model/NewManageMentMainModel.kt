package com.pelnemex.manage.org.shopstore.newmanagement.model

import java.io.Serializable

/**
 * 组织详情页的一行（只用作列表的元素类型，页面不读它的字段）
 */
class NewManageMentMainModel : Serializable
