/*
 * One delete-list row. isselect is Boolean? starting false, so test it with == true.
 */
package com.pelnemex.manage.org.shopstore.supplier.model

import java.io.Serializable

/**
 * 删除合作供应商----列表一行（supplier/getpartnerlist），isselect 为本地选中状态
 */
class SuplierDelModel : Serializable {

    var bcardId: String? = null

    var img: String? = null

    var name: String? = null

    var isselect: Boolean? = false
}
