/*
 * Defines an activity on BaseActivity that overrides its root-view, view, data and intent hooks,
 * each with an empty body.
 */
package com.pelnemex.manage.org.shopstore.newmain.transactionhistory

import android.content.Intent
import com.pelnemex.manage.org.base.activity.BaseActivity

/**
 * 交易历史
 */
class TransactionHistory : BaseActivity() {
    override fun setRootView() {
    }

    override fun initView() {
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent?) {
    }
}
