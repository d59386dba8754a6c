/*
 * Serializable shop record with a nullable name and integer id.
 */
package com.pelnemex.manage.org.search.model

import java.io.Serializable

class ShopEntity:Serializable {

    var shop_name:String? = null
    var shop_id:Int? = null

}
