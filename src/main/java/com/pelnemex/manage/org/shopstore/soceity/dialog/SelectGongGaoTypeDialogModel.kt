/*
 * Serializable community label, with an id and a display name shown in the dialog grid.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog

import java.io.Serializable

class SelectGongGaoTypeDialogModel : Serializable {
    var labelId: String? = null
    var labelName: String? = null
}
