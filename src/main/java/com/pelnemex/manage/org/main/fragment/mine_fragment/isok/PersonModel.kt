/*
 * Serializable holder of two nullable strings, both null until set.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.isok

import java.io.Serializable

class PersonModel : Serializable {
    var friendsId: String? = null
    var others: String? = null
}
