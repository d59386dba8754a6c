package com.pelnemex.manage.org.shopstore.warnning.model

import java.io.Serializable

/**
 * A goods type of supplier/getgoodstypelist (id and name); _isSelect is local only: the highlighted
 * title in the warning screen.
 */
class NewWarningTitleModel(
        var id: String? = null,
        var type: String? = null,
        var _isSelect: Boolean? = false
) : Serializable
