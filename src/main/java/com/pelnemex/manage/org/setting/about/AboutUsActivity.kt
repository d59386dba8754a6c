/*
 * Shows an about screen with a fixed title and the app's version name, and sets this activity as
 * the click listener for four entry rows. onClick tells the rows apart by comparing the clicked
 * view with the synthetic layout references. It then opens a web page, shows a toast or opens the
 * complaint screen.
 */
package com.pelnemex.manage.org.setting.about

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcAppUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import kotlinx.android.synthetic.main.tm_aboutus.*

class AboutUsActivity : BaseActivity(), View.OnClickListener {
    override fun setRootView() {
        setContentView(R.layout.tm_aboutus)
    }

    // Each row is looked up by id here only to attach the listener. onClick later matches the same
    // views through the synthetic properties of tm_aboutus, so the ids used in both places must
    // stay the same.
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("关于智袖")

        val app_version_name:TextView = findViewById(R.id.AppVersionName)
        app_version_name.text = CcAppUtil.getAppVersionName(this)

        val tv_PrivacyStatement_view: TitleTextView = findViewById(R.id.tm_about_Privacy_Statement)
        tv_PrivacyStatement_view.setOnClickListener(this)

        var user_agreement = findViewById<TitleTextView>(R.id.tm_about_user_agreement)
        user_agreement.setOnClickListener(this)

        var check_update = findViewById<TitleTextView>(R.id.tm_about_check_update)
        check_update.setOnClickListener(this)

        var tm_about_complain = findViewById<TitleTextView>(R.id.tm_about_complain)
        tm_about_complain.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Views are compared by identity, so a null or unlisted view matches no branch and nothing
        // happens. The privacy and user agreement rows both open WebViewActivity and differ only
        // in the "type" extra, 3 or 2.
        when (v) {
            tm_about_Privacy_Statement -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("type",3)
                startActivity(intent)
            }
            tm_about_user_agreement -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("type",2)
                startActivity(intent)
            }
            tm_about_check_update -> {
                // No request is made here; this row only shows a toast saying the current version
                // is the latest.
                showToast("当前已是最新版本")
            }

            tm_about_complain->{
                startActivity(Intent(this, ComplainActivity::class.java))
            }
        }
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }
}
