/*
 * Shows a page in a WebView with an optional share button. initDefaultData reads title, url, mode,
 * canShare and a serializable shareModel from the intent. initView then builds the title bar, adds
 * the share icon in share mode, loads url, and sets up the clients, settings and progress bar. A
 * load error shows a toast and closes the screen.
 */
package com.pelnemex.manage.org.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.model.CcShareModel;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.popup.PopShare;

public class WebActivity extends BaseActivity {

    protected WebView webView;
    ProgressBar progress;
    protected String title;
    protected String url;

    /**
     * A value of 1 in the extras forces MODE_SHARE; any other value leaves mode as it was sent.
     */
    public int canShare=0;
    PopShare popShare=null;
    CcShareModel shareModel=null;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web);
        StatusBarCompat.compatByColorId(this,R.color.title_bg);
    }

    @Override
    public void initView() {
        initTitleView(0,null);
        titleLayout.setDefault(title);
        // The share icon appears only in MODE_SHARE, which initDefaultData also sets when canShare
        // is 1.
        if (mode==MODE_SHARE){
            titleLayout.initRightImageView1(R.mipmap.user_share, new ShareClickListener(this));
        }

        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.web);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showToast("网页加载失败,请稍后重试");
                // An error here also finishes the activity, so the user returns to the previous
                // screen.
                finish();
            }
        });


        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setDisplayZoomControls(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                if (newProgress==100){
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void doAction() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        // getExtras must not be null here; launching without extras throws when getString is
        // called on null.
        Bundle bundle=intent.getExtras();
        title=bundle.getString("title");
        url=bundle.getString("url");
        // mode defaults to MODE_DEFAULT when the key is missing. shareModel is read only in share
        // mode, so otherwise it stays null, and it is also null in share mode if no such extra was
        // sent.
        mode=bundle.getInt("mode",MODE_DEFAULT);
        canShare=bundle.getInt("canShare",0);
        if (canShare==1 || mode==MODE_SHARE){
            mode=MODE_SHARE;
            shareModel=(CcShareModel) intent.getSerializableExtra("shareModel");
        }
    }
    /**
     * Values for mode; only MODE_SHARE changes behaviour, by adding the share button.
     */
    public static final int MODE_DEFAULT=0;
    public static final int MODE_SHARE=1;
    public int mode=MODE_DEFAULT;
    @Override
    public void getData() {

    }

    private String type="";
    @Override
    public void registerReceivers() {

    }
}
