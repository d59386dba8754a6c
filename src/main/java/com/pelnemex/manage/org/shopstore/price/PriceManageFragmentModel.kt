/*
 * Serializable holder for one store name, with no other state.
 */
package com.pelnemex.manage.org.shopstore.price

import java.io.Serializable

class PriceManageFragmentModel : Serializable {
    var storeName: String? = null
}
