/*
 * Settings screen shown from the tm_activity_currency layout under the title "通用". Its only action
 * opens DownloadActivity when tm_currency_layout3 is tapped.
 */
package com.pelnemex.manage.org.setting

import android.content.Intent
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import kotlinx.android.synthetic.main.tm_activity_currency.*

public class CurrencyActivity : BaseActivity(), View.OnClickListener {

    override fun setRootView() {
        setContentView(R.layout.tm_activity_currency)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("通用")
        tm_currency_layout3.setOnClickListener(this)
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the synthetic layout property by reference, so a click on
        // any other view registered to this listener does nothing.
        if (v == tm_currency_layout3) {
            startActivity(Intent(this, DownloadActivity::class.java))
        }
    }
}
