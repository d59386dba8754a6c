/*
 * Serializable supplier list row: headImg, supplierListId and name, all nullable strings.
 */
package com.pelnemex.manage.org.shopstore.supplier.model

import java.io.Serializable

/**
 * 供应商列表-----供应商列表
 */
class SupplierListModel :Serializable{
    var headImg:String?=null

    var supplierListId:String?=null

    var name:String?=null

}
