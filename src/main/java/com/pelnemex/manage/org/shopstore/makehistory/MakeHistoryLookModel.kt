/*
 * A Serializable holder for a goods id, a goods name and a production time; all three start null.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import java.io.Serializable

class MakeHistoryLookModel : Serializable {
    var goodsId: String? = null           //商品id
    var goodsName: String? = null         //商品名称
    var makeTime: String? = null            //生产时间
}
