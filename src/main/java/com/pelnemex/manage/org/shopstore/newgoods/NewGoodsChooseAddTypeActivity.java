package com.pelnemex.manage.org.shopstore.newgoods;

import android.content.Intent;
import android.view.View;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

/**
 * "添加商品": choose how the goods is entered. Scanning its barcode opens NewGoodsAddMainActivity
 * with type 1 (information looked up by barcode), entering by hand with type 0.
 */
public class NewGoodsChooseAddTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_goods_choose_add_type_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        titleLayout.setDefault("添加商品");
        findViewById(R.id.tm_new_goods_choose_add_type_scan).setOnClickListener(this);
        findViewById(R.id.tm_new_goods_choose_add_type_hand).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, NewGoodsAddMainActivity.class);
        intent.putExtra("type", v.getId() == R.id.tm_new_goods_choose_add_type_scan ? 1 : 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void getData() {
    }

    @Override
    public void initDefaultData(Intent intent) {
    }
}
