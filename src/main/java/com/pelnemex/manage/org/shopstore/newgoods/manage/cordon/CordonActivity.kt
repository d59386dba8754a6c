/*
 * Shows a screen built from the tm_cordon_layout view, applies the StatusBarCompat status-bar
 * adjustment and titles its bar 商品信息及价格管理. It loads no data and reads nothing from its intent.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage.cordon

import android.content.Intent

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat

class CordonActivity : BaseActivity() {
    override fun setRootView() {
        setContentView(R.layout.tm_cordon_layout)
    }

    override fun initView() {

        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("商品信息及价格管理")

    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }
}
