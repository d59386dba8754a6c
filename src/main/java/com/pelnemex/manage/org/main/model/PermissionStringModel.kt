package com.pelnemex.manage.org.main.model

import java.io.Serializable

/**
 * Unlike PermissionModel, every flag here is nullable and there is no friendService field.
 */
class PermissionStringModel :Serializable{
    var storeService:String? = null//商店模块是否需要收费 "Y" "N"
    var searchService:String?= null//搜索模块是否需要收费 "Y" "N"
    var annualReportingService:String?= null//年报模块是否需要收费 "Y" "N"
    var backupService:String?= null//数据备份模块是否需要收费 "Y" "N"
}
