/*
 * Serializable holder for one sort option's id and label, plus nullable filter fields for screen,
 * store and status types, each with its id, and a select flag.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import java.io.Serializable

class NearbyListTextModel(
        var sortTypeId : String?,
        var sortType : String?
) : Serializable
{
    var select           : Boolean? = null
    var screenType       : String?= null//类型筛选
    var screenTypeId     : String?= null
    var storeType        : String?= null//经营类型
    var storeTypeId      : String?= null
    var storeStatus      : String?= null//营业状态
    var storeStatusId    : String?= null

}
