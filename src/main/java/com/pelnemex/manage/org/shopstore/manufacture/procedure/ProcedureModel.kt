/*
 * Serializable procedure step: a name with either its keyword list or an isNext flag, depending on
 * which constructor builds it.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import java.io.Serializable
import java.util.ArrayList

/**
 * 描述 : 流程
 */
class ProcedureModel : Serializable {
    var stepName: String? = null
    var stepKeyWords: ArrayList<ProcedureChildModel> = ArrayList()
    var isNext: Boolean = false

    constructor(stepName: String?, stepKeyWords: ArrayList<ProcedureChildModel>) {
        this.stepName = stepName
        this.stepKeyWords = stepKeyWords
    }

    /**
     * This constructor leaves stepKeyWords as the empty list, so it is never null.
     */
    constructor(stepName: String?, isNext: Boolean) {
        this.stepName = stepName
        this.isNext = isNext
    }

}
