/*
 * Shows a fixed channel page by default, or the url and title given in the intent extras, in a
 * WebView set up much like CcWebActivity but with its own client classes. The progress bar follows
 * each load: it is hidden at 100 or when a page finishes, and shown again while a new load runs.
 * Location requests are answered without a prompt and granted only to the origin of url. Back
 * steps through the WebView history before leaving the screen, and checkUrl opens article links in
 * a separate CcWebActivity.
 */
package com.pelnemex.manage.org.web;

import android.content.Intent;
import android.net.Uri;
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
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;

public class InfoWebActivity extends BaseActivity {

    protected WebView webView;
    ProgressBar progress;

    protected WebViewClient webClient = new CcWewViewClient();
    protected WebChromeClient webChromeClient = new CcWebChromeClient();

    public static final String WEB_TITLE = "title";
    public static final String WEB_URL = "url";

    protected String title;
    /**
     * This default is kept only when the intent has no extras. Any bundle replaces it, with null
     * when the url key is absent.
     */
    protected String url = "http://www.info-site.example/channels/12.html";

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
    }

    protected void initWebCline(){
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault(title);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.web);

        initWebCline();
        initWebSetting();
        webView.loadUrl(url);
    }

    @Override
    public void initDefaultData(Intent intent) {
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            title=bundle.getString(WEB_TITLE);
            url=bundle.getString(WEB_URL);
        }
    }

    @Override
    public void getData() {

    }

    protected class CcWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            }else {
                progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Compares the page url with the requesting origin by host and scheme (both ignoring
            // case) and by port. For example, the same host written in different letter case, with
            // the same scheme and no explicit port on either side (both -1), is allowed. An
            // explicit port on only one side is refused. A null url or origin parses as an empty
            // Uri whose host is null, so the request is refused.
            Uri page = Uri.parse(url == null ? "" : url);
            Uri req = Uri.parse(origin == null ? "" : origin);
            boolean allow = page.getHost() != null && page.getHost().equalsIgnoreCase(req.getHost())
                    && page.getScheme() != null && page.getScheme().equalsIgnoreCase(req.getScheme())
                    && page.getPort() == req.getPort();
            // Answers at once with retain false, so the check runs again on every request.
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    protected class CcWewViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showToast("网页加载失败,请稍后重试");
        }
    }

    /**
     * Returns true after starting CcWebActivity for links that start with the contents prefix, and
     * false for anything else; url must not be null. The empty title passed along makes
     * CcWebActivity fall back to getWebTitle.
     */
    public boolean checkUrl(String url){
        if (url.startsWith("http://www.info-site.example/contents/")){
            startActivity(new Intent(baseContext, CcWebActivity.class).putExtra(WEB_TITLE,"").putExtra(WEB_URL,url));
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first, so the activity closes only when there is
        // no earlier page.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    public int getCacheModes() {
        return WebSettings.LOAD_NO_CACHE;
    }
}
