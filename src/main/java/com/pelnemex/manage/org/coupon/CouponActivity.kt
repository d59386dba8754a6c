/*
 * Configures the shared list screen to show the user's coupons. It supplies the title, the request
 * parameters, the model class used to parse rows and the adapter that draws them.
 */
package com.pelnemex.manage.org.coupon

import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter

class CouponActivity : NowBaseListActivity<CouponModel>() {

    /**
     * Parameters are a flat array of alternating keys and values.
     */
    override fun getParam(): Array<Any> {
        return arrayOf("userId",userId)
    }

    override fun getObjClz(): Class<*> {
        return CouponModel::class.java
    }

    override fun initOtherView() {
        titleLayout.setDefault("我的优惠券")
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return CouponAdapter(baseContext,mData)
    }

    override fun getShowTitle(): Boolean {
        return true
    }

    override fun getUrl(): String {
        return ""
    }
}
