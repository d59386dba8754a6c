package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model

import java.io.Serializable

/**
 * Reply of make/checkMakeNumber: how many portions of a method can still be made.
 */
class MaxNumModel : Serializable {
    var number: String? = null
}
