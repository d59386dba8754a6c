/*
 * Holds one plan's header text and its per-maker lines. Each line has its own dated made records.
 * All counts and percentages are kept as nullable strings.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable
import java.util.ArrayList

class NewMakePlanDetailModel : Serializable {
    var planName : String? = null
    var planCreater : String? = null
    var planCreatTime : String? = null
    var planStartTime : String? = null
    var planEndTime : String? = null
    var planList : ArrayList<planListModel>? = null

    class planListModel : Serializable {
        var userId : String? = null
        var planMaker : String? = null
        var goodId : String? = null
        var goodName : String? = null
        var madePercent : String? = null
        var targetQuantity : String? = null
        var totalMadeNumer : String? = null
        var madeInfo : ArrayList<madeInfoModel>? = null

        /**
         * Starts false and is not part of any made record.
         */
        var isSelect : Boolean? = false

        class madeInfoModel : Serializable {
            var year : String? = null
            var date : String? = null
            var madeNumber : String? = null
        }
    }
}
