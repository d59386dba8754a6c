/*
 * Serializable process step with a selection marker fixed at construction and a reason set later.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

class TestingSelectChildModel(var process: String?,var isselect:Int?) : Serializable{
    var cont:String? =null//原因

}
