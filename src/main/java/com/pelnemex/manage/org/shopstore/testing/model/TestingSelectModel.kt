/*
 * Serializable test selection summary: applying manufacturer, goods id and name, process count
 * held as text, and the process names.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable
import java.util.ArrayList

class TestingSelectModel : Serializable{

    var mfdName: String? =null//申请厂商
    var goodsId: String? =null//商品ID
    var goodsName: String? =null//受测商品
    var processNum: String? =null//流程总数
    var process: ArrayList<String>? =null//流程

}
