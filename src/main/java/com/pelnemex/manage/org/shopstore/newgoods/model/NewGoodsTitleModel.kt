package com.pelnemex.manage.org.shopstore.newgoods.model

import java.io.Serializable

/**
 * A tab of goods/getmanagegoodslisttab20200324: its id (the status it lists), its name and how
 * many goods it holds.
 */
class NewGoodsTitleModel : Serializable {
    var id: String? = null
    var name: String? = null
    var tabNum: String? = null
}
