package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store

import java.io.Serializable

/**
 * The filter drawer's choices, sent to the server as one JSON string ("filtrate").
 */
class FiltrateModel : Serializable {
    var type: String? = null
    var activity: String? = null
    var updateTime: String? = null
    var distance: String? = null
    var topPrice: String? = null
    var minimumPrice: String? = null
}
