/*
 * Serializable holder for a permission's name, id and flag, all nullable.
 */
package com.pelnemex.manage.org.shopstore

import java.io.Serializable

/**
 * 权限的model
 */
class ShopStorePowerModel:Serializable{
    var jurisdiction: String?= null
    var jurisdictionId:String?= null
    var flag:String?= null
}
