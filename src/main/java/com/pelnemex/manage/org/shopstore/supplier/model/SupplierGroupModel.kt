/*
 * Serializable supplier group entry: id, name and a nullable selection flag that starts false.
 */
package com.pelnemex.manage.org.shopstore.supplier.model

import java.io.Serializable

/**
 * 供应商----选择分组
 */
class SupplierGroupModel :Serializable{

    var spbgId:String?=null

    var name:String?=null

    var isSelect:Boolean?=false
}
