package com.pelnemex.manage.org.shopstore.testingfind.fragment.model

import java.io.Serializable

/**
 * One product row of a product test record (posted as productTestPojos): the product picked
 * (goodsId, name), the quantity checked, the scrap count and the cause typed for it. A new row
 * starts with an empty goodsId.
 */
class TestingFindFragment1ListModel(var goodsId: String? = null) : Serializable {
    var name: String? = null
    var num: String? = null
    var scrappage: String? = null
    var factor: String? = null
}
