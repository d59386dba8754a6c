/*
 * The outer class has no fields of its own; each TailModel holds one movement's goods name,
 * quantity, typeId, user name and time.
 */
package com.pelnemex.manage.org.shopstore.newmain.model

import java.io.Serializable

/**
 * 今日的出入库动态
 */
class ShopStoreFragmentFirstListModel : Serializable {
    class TailModel : Serializable {
        var goodsName: String? = null
        var num: String? = null
        var typeId: String? = null
        var userName: String? = null
        var time: String? = null
    }
}
