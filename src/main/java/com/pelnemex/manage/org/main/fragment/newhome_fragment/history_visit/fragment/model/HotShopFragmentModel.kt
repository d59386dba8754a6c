/*
 * Serializable data holder for one shop or goods entry. Every field is a nullable String except
 * labels, which is a nullable list of LabelModel entries, each pairing a label name with a colour
 * name.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model

import java.io.Serializable
import java.util.ArrayList

class HotShopFragmentModel : Serializable{

    var scoreNum: String? = null
    var goodsName : String? = null
    var statistics : String? = null
    var isFavorite : String? = null
    var cardVolume : String? = null
    var status : String? = null
    var goodsPicture : String? = null
    var storeId : String?  = null
    var goodsId : String? = null
    var latitude : String? = null
    var longitude : String? = null
    var  labels: ArrayList<LabelModel>? = null


    class LabelModel : Serializable{
        var colourName : String? = null
        var labelName : String? = null
    }

}
