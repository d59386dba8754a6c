package com.pelnemex.manage.org.shopstore.goods.model

import java.io.Serializable

/**
 * One goods type of goods/getgoodsmanagelist: the type name, how many goods it holds and the goods
 * themselves. selected is local only: whether the row is expanded (starts collapsed).
 */
class GoodsAllModel : Serializable {

    var type: String? = null
    var num: String? = null
    var list: ArrayList<GoodsSecondModel>? = null

    var selected: Boolean? = false

}
