/*
 * A single plan row in the list, with nullable string fields. It also has a private selection flag
 * that the adapter reads and toggles.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable

class NewMakePlanFragmentModel : Serializable {
    var planId : String? = null
    var planName : String? = null
    var planTime : String? = null
    var plannedQuantity : String? = null
    var finishQuantity : String? = null
    var rate : String? = null
    var isdone : String? = null

    /**
     * Starts false, so new rows show unselected.
     */
    private var _isok :Boolean? = false

    fun get_isok():Boolean?{
    return _isok
    }

    fun set_isok(b : Boolean?){
        _isok = b
    }
}
