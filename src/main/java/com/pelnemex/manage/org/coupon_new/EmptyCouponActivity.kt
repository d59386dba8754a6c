/*
 * Shows a static empty-coupon screen with the title "优惠卡券". It reads no intent extras and loads no
 * data.
 */
package com.pelnemex.manage.org.coupon_new

import android.content.Intent
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity

class EmptyCouponActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_empty_coupon_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("优惠卡券")
    }

    /**
     * No intent data is used by this screen.
     */
    override fun initDefaultData(intent: Intent?) {

    }

    override fun getData() {

    }
}
