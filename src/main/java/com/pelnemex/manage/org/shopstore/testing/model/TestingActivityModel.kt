/*
 * Serializable holder of three manufacturer lists (all, often used, history), each entry with a
 * name, id and a selection flag starting false.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable
import java.util.ArrayList

class TestingActivityModel : Serializable{
    var nameList: ArrayList<thisList>?=null//所有
    var often: ArrayList<thisList>?=null//经常使用
    var history: ArrayList<thisList>?=null//历史

     class thisList :Serializable{
        var mfdName: String?=null
        var mfdId: String?=null

        var select:Boolean? =false
    }

}
