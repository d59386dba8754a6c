/*
 * Screen titled 完成收货 ("complete receipt of goods"). setRootView sets its layout. initView then
 * prepares the title bar, applies the status-bar style through StatusBarCompat.compat2, and
 * registers the activity as click listener for the tm_back_my_shop text.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat

public class ShopStoreGetSuccessfulActivity : BaseActivity(), View.OnClickListener {

    override fun setRootView() {
        setContentView(R.layout.tm_shop_store_get_successful);
    }

    override fun initDefaultData(intent: Intent) {
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("完成收货")
        findViewById<TextView>(R.id.tm_back_my_shop).setOnClickListener(this)
    }

    override fun getData() {
    }

    override fun onClick(v: View) {
        // when compares v with a fresh lookup of the tm_back_my_shop TextView by equality. That
        // branch is taken only for that view, and its body is empty.
        when (v) {
            findViewById<TextView>(R.id.tm_back_my_shop) -> {
            }
        }

    }
}
