package com.pelnemex.manage.org.appraise.fragment_store

import java.io.Serializable

/**
 * One order waiting for (or holding) a store or goods evaluation; passed to AddAppraiseActivity in a list.
 */
class StoreModel : Serializable {
    var paymentId: String? = null
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsPicture: String? = null
    var goodsSpecifications: String? = null
    var number: String? = null
    var discountAmount: String? = null
    var tradingHour: String? = null
    var creationTime: String? = null
    var headImgUrl: String? = null
    var userName: String? = null
    var isShow: String? = null
    var isFavorite: String? = null
    var isPraise: String? = null
    var isNegative: String? = null
    var isSelect: Boolean = false
}
