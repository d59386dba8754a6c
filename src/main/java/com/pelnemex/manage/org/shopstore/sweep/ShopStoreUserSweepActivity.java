/*
 * Scan-to-buy screen. It opens the QR scanner as soon as it starts, and again on each button tap.
 * A result containing "OQR" is posted with the user id to goods/queryorderqrinfo. The returned
 * code content opens ShopStoreUserSweepResultActivity, and this screen then closes. Any other code
 * only shows a toast. onActivityResult passes every result on to QRCodeManager.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.content.Intent;
import android.os.Message;

import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.ShopStoreUserSweepResultActivity;
import com.pelnemex.manage.org.shopstore.bean.CatograyBean;

/**
 * 扫码购: the consumer scans a merchant's order code ("OQR") and confirms the order on
 * ShopStoreUserSweepResultActivity. Scanning starts when the screen opens and again from the button.
 */
public class ShopStoreUserSweepActivity extends BaseActivity {

    /**
     * Null when the intent has no storeInfoModel extra; the title then falls back to 扫一扫.
     */
    ShopStoreModel.StoreInfoModel storeInfoModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_user_sweep);
    }

    @Override
    public void initDefaultData(Intent intent) {
        storeInfoModel = (ShopStoreModel.StoreInfoModel) intent.getSerializableExtra("storeInfoModel");
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault(storeInfoModel == null ? "扫一扫" : storeInfoModel.getStoreName());
        findViewById(R.id.tm_user_sweep_scan).setOnClickListener(v -> scan());
        // Scanning starts at once, so the user lands straight in the scanner.
        scan();
    }

    @Override
    public void getData() {
    }

    void scan() {
        QRCodeManager.getInstance().with(this).setReqeustType(1).scanningQRCode(new OnQRCodeScanCallback() {
            @Override
            public void onCompleted(String result) {
                // This is only a substring test: any text containing OQR anywhere in it is sent to
                // the server.
                if (result.contains("OQR")) {
                    queryOrder(result);
                } else {
                    showToast("无法识别的二维码");
                }
            }

            @Override
            public void onError(Throwable errorMsg) {
                showToast("错误:" + errorMsg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    void queryOrder(String code) {
        // The reply comes from the base URL for port 8050 and is parsed as a single CatograyBean
        // object.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/queryorderqrinfo")
                .setParams("userId", userId, "code", code)
                .setMode(HttpUtils.Mode.Object).setClass(CatograyBean.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        Intent intent = new Intent(ShopStoreUserSweepActivity.this, ShopStoreUserSweepResultActivity.class);
                        // Only the code content is passed on, under the key soldDetailModel.
                        intent.putExtra("soldDetailModel", ((CatograyBean) msg.obj).getCodeContent());
                        startActivity(intent);
                        // Finishing here means going back from the result screen skips the
                        // scanner.
                        finish();
                    }

                    // On a failed request the screen stays open and no message is shown.
                    @Override
                    public void hasError() {
                    }

                    // An empty reply is ignored the same way.
                    @Override
                    public void hasNoData() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to QRCodeManager, whatever its request code.
        QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
    }
}
