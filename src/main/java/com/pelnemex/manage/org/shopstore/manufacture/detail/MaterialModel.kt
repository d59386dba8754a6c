package com.pelnemex.manage.org.shopstore.manufacture.detail

import java.io.Serializable

/**
 * One raw material of a production standard: id, name, specification and the chosen count.
 */
class MaterialModel(
    var rawMaterialId: String? = null,
    var name: String? = null,
    var specification: String? = null,
    var num: Int = 0
) : Serializable
