/*
 * Serializable holder for two nullable material lists: charge entries also carry a needed count,
 * while rawMaterials entries hold only id, name and specification.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import java.io.Serializable
import java.util.ArrayList

class MaterialModel2: Serializable {
    var charge : ArrayList<Charge>? = null
    var rawMaterials: ArrayList<RawMaterials>? = null
    class RawMaterials : Serializable {
        var rawMaterialId: String? = null
        var name: String? = null
        var specification: String? = null
    }

    class Charge : Serializable {
        var rawMaterialId: String? = null
        var name: String? = null
        var specification: String? = null
        var needNum: Int? = null
    }
}
