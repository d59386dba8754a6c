/*
 * Serializable goods item under test, with id, name and picture as nullable strings.
 */
package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

class TestingObjectModel : Serializable {
    var goodsId: String? =null//商品ID
    var goodsName: String? =null//商品
    var goodsPicture: String? =null//商品图片

}
