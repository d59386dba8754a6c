package com.pelnemex.manage.org.coupon

import java.io.Serializable

/**
 * Serializable, so a coupon can be put into an Intent or Bundle as an extra.
 */
class CouponModel : Serializable {
    var activityId: String? = null//	String	否	活动主键
    var activityImg: String? = null//	String	否	活动图片
    var activityName: String? = null//	String	否	活动名称
    var activityC1: String? = null//	String	否	活动内容1
    var activityC2: String? = null//	String	否	活动内容2
    var starTime: String? = null//	String	否	开始时间
    var endTime: String? = null//	String	否	结束时间
    var afterMoney: String? = null//	String	否	后期价格
    var discountId: String? = null//	String	否	优惠券主键
    var couponName: String? = null//	String	否	优惠券名称
    /**
     * Amounts stay strings and are shown as received. The adapter forwards this value on tap.
     */
    var couponMoney: String? = null//	String	否	优惠券金额
    var discountUserId: String? = null//	String	否	我的优惠券主键
    var createDate: String? = null//	String	否	领取时间
    var entTime: String? = null//	String	否	用户截至时间
    var couponType: String? = null//	String	否	优惠券形式（1满减券)
    var isOverdue: String? = null//	String	否	是否过期 1 是 0 不是
}
