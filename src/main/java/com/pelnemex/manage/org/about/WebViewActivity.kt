package com.pelnemex.manage.org.about

import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.commom.URLUtil

/**
 * Shows one of the server's text pages (agreements, help); the int extra "type" picks the page
 * (2 用户协议, 3 隐私政策, 4.. help topics). The title is the page's own title.
 */
class WebViewActivity : BaseActivity() {
    var type = 0

    override fun initDefaultData(intent: Intent?) {
        type = intent?.getIntExtra("type", 0) ?: 0
    }

    override fun setRootView() {
        setContentView(R.layout.tm_web_view_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault(if (type == 2) "用户协议" else if (type == 3) "隐私政策" else "")
        val webView = findViewById<WebView>(R.id.tm_web_view_layout_web)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!title.isNullOrEmpty() && !webView.url.orEmpty().contains(title)) titleLayout?.setDefault(title)
            }
        }
        webView.loadUrl(URLUtil.getBaseUrl(8090) + "app/agreement?type=" + type)
    }

    override fun getData() {
    }
}
