/*
 * Holds one operation-history record. It is Serializable so that a list of them can travel as an
 * Intent extra.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import java.io.Serializable

class CheckHistoryForShopAndStoreModel : Serializable {
    var modifierTime: String? = null //操作时间
    var modifierBy: String? = null //操作人员
    var addTime: String? = null //增加时间
}
