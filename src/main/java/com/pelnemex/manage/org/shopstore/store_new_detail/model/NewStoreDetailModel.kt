/*
 * Describes one goods item as nullable string fields. It also holds a Serializable list of
 * colour-and-label pairs, and every field starts null.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.model

import java.io.Serializable
import java.util.ArrayList

class NewStoreDetailModel() : Serializable {

    var goodsIds: String? = null
    var goodsNames: String? = null
    var goodsPictures: String? = null
    var typeId: String? = null
    var typeName: String? = null
    var stockNums: String? = null
    var goodsSpecifications: String? = null
    var goodsUnits: String? = null
    var scoreNums: String? = null
    /**
     * favorite is text, not a Boolean, so callers compare its value rather than test a flag.
     */
    var favorite: String? = null
    var labels: ArrayList<LabelsModel>? = null

    class LabelsModel : Serializable {
        var colour: String? = null
        var label: String? = null
    }
}
