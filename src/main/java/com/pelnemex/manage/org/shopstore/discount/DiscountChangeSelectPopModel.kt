/*
 * Holds one sort option: the label shown in the list and the orderby key sent back when the option
 * is chosen.
 */
package com.pelnemex.manage.org.shopstore.discount

import java.io.Serializable

class DiscountChangeSelectPopModel(srname: String?,orderby:String?) : Serializable {
    var srname: String? = null
    var orderby: String? = null


    init {
        this.srname = srname
        this.orderby = orderby
    }


}
