/*
 * Holds one store review record for the review detail screen; every field is nullable, and the
 * review's pictures come as a list of image URL strings.
 */
package com.pelnemex.manage.org.appraise.storedetail

import java.io.Serializable
import java.util.ArrayList

/**
 * Implements Serializable, so instances can be written out with Java serialization, such as in a
 * Bundle or Intent extra.
 */
class AppraiseDetail_StoreModel : Serializable {
    var storeId: String? = null
    var storeName: String? = null
    var storePicture: String? = null
    var evaluationId: String? = null
    var evaluationContent: String? = null
    var evaluationPicture: ArrayList<String>? = null // 评价图片
    var isSynchronization: String? = null // 是否同步
    var isShow: String? = null // 是否显示
    var numberCharacters: String? = null
    var creationTime: String? = null
    var tradingHour: String? = null
}
