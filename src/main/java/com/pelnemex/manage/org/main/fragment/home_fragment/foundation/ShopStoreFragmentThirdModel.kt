/*
 * Serializable picture entry with id, display name, image URL and remark; the adapter reads name
 * and address.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.foundation

import java.io.Serializable

class ShopStoreFragmentThirdModel : Serializable {

    var id: String? = null
    var pictureName: String? = null
    var pictureAddress: String? = null
    var remark: String? = null
}
