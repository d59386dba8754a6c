/*
 * Payment-method screen titled 收款方式. Tapping the scan option opens ShopStoreGetThePayActivity on
 * top of this screen, which stays open beneath it. It loads no data and reads nothing from its
 * intent.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.content.Intent;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

/**
 * 收款方式: scanning collects the payment through the cashier screen.
 */
public class ShopStorePayStyleActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_pay_style);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("收款方式");
        findViewById(R.id.tm_pay_style_scan).setOnClickListener(v -> startActivity(new Intent(this, ShopStoreGetThePayActivity.class)));
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {

    }
}
