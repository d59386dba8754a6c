/*
 * Gathers a store's header data as nullable mutable fields: identity, images, contact details,
 * coordinates, scope strings, goods categories and goods summaries. The nested classes are also
 * Serializable, so the lists serialize with the object.
 */
package com.pelnemex.manage.org.shopstore.store_new_detail.model

import java.io.Serializable
import java.util.ArrayList

class NewStoreDetailTopModel() : Serializable {

    var storeId: String? = null
    var storeLogo: String? = null
    var storefrontPicture: String? = null
    var status: String? = null
    var storeName: String? = null
    var statusNum: String? = null
    var businessScopeStore: ArrayList<String>? = null
    var storeAddress: String? = null
    var phoneNumber: String? = null
    var operationTime: String? = null
    var storeGoodsType: ArrayList<StoreGoodsTypemodel>? = null
    var goodsInfo: ArrayList<GoodsInfoModel>? = null
    var favorite: String? = null
    var latitude: String? = null
    var longitude: String? = null

    class GoodsInfoModel : Serializable {
        var goodsId: String? = null
        var goodsPicture: String? = null
        var goodsName: String? = null
        var stockNums: String? = null
        var saleNum: String? = null
    }

    class StoreGoodsTypemodel : Serializable {
        var typeId: String? = null
        var typeName: String? = null
        /**
         * Unlike the string fields, both selection flags start as false rather than null. They
         * stay nullable, though, so readers can still meet null as well as true and false.
         */
        var isSelect: Boolean? = false
        var isSelect_1: Boolean? = false
    }
}
