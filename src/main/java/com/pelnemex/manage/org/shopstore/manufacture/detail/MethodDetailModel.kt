/*
 * Serializable description of one manufacturing method: the goods it makes, its raw materials with
 * needed amounts, its steps, and its step keywords. Steps and keyword entries both carry a
 * manufacturingStepId, which ties a keyword to its step.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import java.io.Serializable
import java.util.ArrayList

class MethodDetailModel : Serializable {
    var ged: String? = null
    var goodsExpirationDate: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var manufactureMethodId: String? = null
    var methodName: String? = null
    var output: String? = null
    var rawMaterials: ArrayList<RawMaterials>? = null
    /**
     * A list of lists, where each inner list holds StepKeyWords entries that each carry a typeId.
     */
    var stepKeyWords: ArrayList<ArrayList<StepKeyWords>>? = null
    var steps: ArrayList<Steps>? = null

    class Steps : Serializable {
        var manufacturingStepId: String? = null
        var stepName: String? = null
    }

    class StepKeyWords : Serializable {
        var keywordsname: String? = null
        var manufacturingStepId: String? = null
        var typeId: String? = null
    }

    class RawMaterials : Serializable {
        var mrId: String? = null
        var name: String? = null
        /**
         * Here needNum is a String, while MaterialModel2.Charge stores it as an Int.
         */
        var needNum: String? = null
        var rawMaterialId: String? = null
        var specification: String? = null
    }
}
