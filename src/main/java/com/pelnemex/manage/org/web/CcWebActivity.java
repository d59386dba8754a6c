/*
 * Hosts a page in a WebView. initDefaultData reads title, url and share_url from the intent
 * extras, and falls back to the overridable getWebTitle, getWebUrl and getWebShareUrl hooks for
 * any value that is missing or empty. initView then builds the title bar, attaches the two client
 * objects, applies the settings and loads url. The progress bar is shown before the load and
 * hidden by the chrome client once progress reaches 100. Subclasses change the page, caching or
 * callbacks by overriding the hooks, getCacheModes or the client fields.
 */
package com.pelnemex.manage.org.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.popup.PopShare;
import com.pelnemex.manage.org.base.util.XLogUtil;

public class CcWebActivity extends BaseActivity {

    protected WebView webView;
    ProgressBar progress;

    /**
     * Both clients are created at construction and attached in initWebCline. A subclass can
     * replace either field, but only a value set before initView calls initWebCline reaches the
     * WebView.
     */
    protected WebViewClient webClient = new CcWewViewClient();
    protected WebChromeClient webChromeClient = new CcWebChromeClient();

    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";
    public static final String SHARE_URL="share_url";

    /**
     * Filled by initDefaultData. A value that fails CcStringUtil.checkNotEmpty is replaced by its
     * hook's result, which in this class is an empty string.
     */
    protected String title;
    protected String url;
    protected String share_url;


    @Override
    public void initDefaultData(Intent intent) {
        // getExtras returns null when the intent has no extras; all three fields are then taken
        // from the hooks below.
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            title=bundle.getString(WEB_TITLE);
            url=bundle.getString(WEB_URL);
            share_url=bundle.getString(SHARE_URL);
        }
        // Each value is checked on its own. For example, an intent that carries only url keeps
        // that url and takes title and share_url from getWebTitle and getWebShareUrl.
        if (!CcStringUtil.checkNotEmpty(title)){
            title=getWebTitle();
        }
        if (!CcStringUtil.checkNotEmpty(url)){
            url=getWebUrl();
        }
        if (!CcStringUtil.checkNotEmpty(share_url)){
            share_url=getWebShareUrl();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void doAction() {

    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web);
    }

    /**
     * Sharing is offered only when share_url passes the same non-empty check used in
     * initDefaultData.
     */
    protected boolean isCanShare(){
        return CcStringUtil.checkNotEmpty(share_url);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault(title);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.web);

        // The clients and settings are applied before loadUrl, so the first request already uses
        // the cache mode and JavaScript setting and reports its progress to the bar.
        initWebCline();
        initWebSetting();
        XLogUtil.E("WEBURL","url = "+url);
        webView.loadUrl(url);
    }

    /**
     * JavaScript and DOM storage are on, and zoom works by gesture with the on-screen controls
     * hidden. file: URLs can be loaded, but their pages may not read other files or other origins.
     * The cache mode comes from the overridable getCacheModes.
     */
    protected void initWebSetting(){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(getCacheModes());

        settings.setDomStorageEnabled(true);

        settings.setBlockNetworkImage(false);

        settings.setBlockNetworkLoads(false);// 是否不从网络加载数据
        // 从5.0开始， 在https下默认不允许加载http的资源（WebView允许当前页面使用http来获取资源，WebView将允许安全起源和非安全起源混合在同一个app中）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    protected void initWebCline(){
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(webChromeClient);
    }

    private PopShare popShare = null;


    /**
     * Hides the bar at 100 but never shows it again, so later navigations inside the same WebView
     * run without a visible bar.
     */
    protected class CcWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user on each request. OK grants; Cancel or dismissing the dialog denies.
            // Each answer passes false for retain, so the choice is not remembered for later
            // requests.
            new AlertDialog.Builder(CcWebActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    protected class CcWewViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Keeps the default error handling and adds a toast saying the page failed to load and
            // to retry later.
            showToast("网页加载失败,请稍后重试");
        }
    }

    /**
     * Fallback hooks that initDefaultData uses when the matching extra is empty. Subclasses
     * override them to supply a fixed page, title or share link.
     */
    protected String getWebUrl(){
        return "";
    }

    protected String getWebTitle(){
        return "";
    }

    protected String getWebShareUrl(){
        return "";
    }

    /**
     * Passed to setCacheMode in initWebSetting. LOAD_NO_CACHE makes every load go to the network
     * instead of the cache.
     */
    public int getCacheModes() {
        return WebSettings.LOAD_NO_CACHE;
    }
}
