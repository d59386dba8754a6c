/*
 * Holds a store's statistics as plain mutable fields with no logic. Counts, scores and percentages
 * are nullable strings, so any arithmetic on them needs parsing first.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.model

import java.io.Serializable
import java.util.ArrayList

class NewStoreDetailFragment2Model() : Serializable {

    var volumeNum: String? = null
    var storeScore: String? = null
    var praise: String? = null
    var totalPraise: String? = null
    var negativeComment: String? = null
    /**
     * Both lists are ArrayList with Serializable element classes, which lets the whole nested tree
     * go through Java serialization. A null list and an empty list are distinct states.
     */
    var volumeGoodsInfo: ArrayList<VolumeGoodsInfoModel>? = null
    var volumeInfo: ArrayList<VolumeInfoModel>? = null
    var monthViews: String? = null
    var monthActivity: String? = null
    var isDate: String? = null

    class VolumeInfoModel : Serializable {
        var volumeName: String? = null
        var volumePercentages: String? = null
    }

    class VolumeGoodsInfoModel : Serializable {
        var goodsName: String? = null
        var goodsPicture: String? = null
        var goodsScore: String? = null
        var num: String? = null
        var goodsId: String? = null
        var showNum: String? = null
        var labels: ArrayList<LabelsModel>? = null

        class LabelsModel : Serializable {
            var label: String? = null
            var colour: String? = null
        }
    }
}
