/*
 * Serializable holder for four filter lists: type, activity, update time and distance. All four
 * use the same ChildMode class, which carries a name and returned-content field pair for each
 * category.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store

import java.io.Serializable
import java.util.ArrayList

class HotStoreActivitySaiXuanModel : Serializable{

    var type : ArrayList<ChildMode>? = null
    var activity : ArrayList<ChildMode>? = null
    var updateTime : ArrayList<ChildMode>? = null
    var distance : ArrayList<ChildMode>? = null


    class ChildMode : Serializable{
        var typeId : String? = null
        var goodsTypeName : String? = null
        var typeReturnedContent : String? = null
        var activityName : String? = null
        var activityReturnedContent : String? = null
        var updateName : String? = null
        var updateReturnedContent : String? = null
        var distanceName : String? = null
        var distanceReturnedContent : String? = null
        /**
         * Starts as false rather than null, but the type still allows null.
         */
        var isSelect : Boolean? = false

    }
}
