/*
 * Presents a list of help entries and routes each tap to the screen behind it. initView registers
 * this activity as the click listener for the entries and for the account-login title row. onClick
 * then matches the tapped view against each id in turn. The first entry opens FeedbackActivity.
 * Every other handled entry opens WebViewActivity with its own integer under the "type" extra, and
 * that integer is the only thing that differs between those branches. No data is loaded and
 * nothing is read from the launching Intent.
 */
package com.pelnemex.manage.org.setting.help

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.setting.FeedbackActivity

class HelpActivity : BaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        // Views are matched by identity against a fresh findViewById lookup, so each branch tested
        // costs one lookup and the first match wins.
        if (v==findViewById<LinearLayout>(R.id.tm_help_0)) {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_1)) {
            // The integer under "type" is all that WebViewActivity receives from this screen.
            // Entries 1 to 3 send 4, 5 and 6, and entries 5 to 13 send 19 through 27 in order. A
            // new entry therefore needs its own type value in a new branch here.
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",4)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_2)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",5)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_3)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",6)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_5)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",19)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_6)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",20)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_7)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",21)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_8)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",22)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_9)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",23)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_10)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",24)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_11)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",25)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_12)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",26)
            startActivity(intent)
        }else if (v==findViewById<LinearLayout>(R.id.tm_help_13)) {
            val intent=Intent(this, WebViewActivity::class.java)
            intent.putExtra("type",27)
            startActivity(intent)
        }
        else if (v == findViewById<TitleTextView>(R.id.tm_about_account_phone_login_and_username)) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", 16)
            startActivity(intent)
        }
    }

    override fun setRootView() {
        setContentView(R.layout.tm_help)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("帮助反馈")
        // Each entry needs both a listener registration here and a branch in onClick with the same
        // id before a tap leads anywhere.
        findViewById<LinearLayout>(R.id.tm_help_0).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_6).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_7).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_8).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_9).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_10).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_11).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_12).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_13).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_help_111).setOnClickListener(this)
        findViewById<TitleTextView>(R.id.tm_about_account_phone_login_and_username).setOnClickListener(this)

    }

    /**
     * Nothing is fetched, because every target is decided by a fixed id-to-screen mapping in
     * onClick.
     */
    override fun getData() {
    }

    /**
     * No extras are read, so this screen can be started with a plain Intent.
     */
    override fun initDefaultData(intent: Intent) {
    }
}
