package com.pelnemex.manage.org.shopstore.manufacture.procedure

import java.io.Serializable

/**
 * One keyword type of a production step (make/getManufactureMethodKeyWordsType): id "1" text,
 * "2" time, "3" temperature, "4" person; type is its name.
 */
class SelectTypeDialogAdapterModel : Serializable {
    var id: String? = null
    var type: String? = null
}
