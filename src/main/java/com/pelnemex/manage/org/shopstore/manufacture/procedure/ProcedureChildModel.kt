/*
 * Serializable keyword entry: a name plus the typeId code shown as a label.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import java.io.Serializable

class ProcedureChildModel(keywordsname: String?, typeId: String?) : Serializable {

    var keyWordsName: String? = keywordsname
    var typeId: String? = typeId

}
