/*
 * Serializable search-history entry that holds only a shop name.
 */
package com.pelnemex.manage.org.search.model

import java.io.Serializable

class ShopHisEntity :Serializable {

    var shop_name:String? = null

}
