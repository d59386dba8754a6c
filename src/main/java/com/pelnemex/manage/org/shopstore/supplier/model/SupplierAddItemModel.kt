package com.pelnemex.manage.org.shopstore.supplier.model

import java.io.Serializable

/**
 * 供应商----合作负责人（一行：备注/姓名 + 电话），作为 bcardList 发给服务器
 */
class SupplierAddItemModel(var remark: String?, var phoneNum: String?) : Serializable
