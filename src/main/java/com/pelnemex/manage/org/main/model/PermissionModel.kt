package com.pelnemex.manage.org.main.model

import java.io.Serializable

/**
 * The four constructor flags are non-null; storeService, basicMembersService and status stay null
 * until assigned.
 */
class PermissionModel(friendService:String,searchService:String,annualReportingService:String,backupService:String) :Serializable{

    var storeService:String? = null//商店模块是否需要收费 "Y" "N"
    var friendService:String = friendService//好友模块是否需要收费 "Y" "N"
    var searchService:String= searchService//搜索模块是否需要收费 "Y" "N"
    var annualReportingService:String = annualReportingService//年报模块是否需要收费 "Y" "N"
    var backupService:String= backupService//数据备份模块是否需要收费 "Y" "N"
    var basicMembersService:String? = null//基础会员权限 "Y" "N"
    var status:String? = null//1001/正常 4001错误 5001sql错误（判断 1001用）

}
