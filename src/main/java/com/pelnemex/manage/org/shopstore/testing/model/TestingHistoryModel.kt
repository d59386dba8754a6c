/*
 * Serializable testing history entry: user, applying manufacturer and its id, goods picture,
 * detection time and status, all nullable strings.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

class TestingHistoryModel : Serializable{

    var manufactureHistoryId: String? = null
    var userName: String? = null//用户名
    var mfdName: String? = null//申请厂商
    var goodsPicture: String? = null//商品图片
    var detectionTime: String? = null//受测时间
    var status: String? = null//状态
    var mfdId: String? = null//厂商id
}
