/*
 * Shows the goods of one conversion type in a vertical list and returns the chosen row when Done
 * is tapped. initDefaultData reads the model from the launching intent, and initView uses it for
 * the type name and the adapter, so initView relies on initDefaultData having run first.
 * DoneClickListener reads the adapter's selected position through this activity.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.newgoods.adapter.ExchangeGoodsItemAdapter;
import com.pelnemex.manage.org.shopstore.newgoods.model.GoodsConversionModel;

public class ExchangeGoodsListActivity extends BaseActivity {

    TextView tm_type_name;
    RecyclerView tm_exchange_goods_list;
    /**
     * Package-private so that DoneClickListener can call getPos on it.
     */
    ExchangeGoodsItemAdapter exchangeGoodsItemAdapter;

    GoodsConversionModel goodsConversionModelArrayList;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_exchange_goods_list_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(ExchangeGoodsListActivity.this);
        titleLayout.setDefault("转换商品");
        titleLayout.initRightButton1("完成", 0, new DoneClickListener(this));
        tm_type_name = (TextView) findViewById(R.id.tm_type_name);
        tm_type_name.setText(goodsConversionModelArrayList.getTypeName());
        tm_exchange_goods_list = (RecyclerView) findViewById(R.id.tm_exchange_goods_list);
        tm_exchange_goods_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        exchangeGoodsItemAdapter = new ExchangeGoodsItemAdapter(this,goodsConversionModelArrayList.getGoodsInfo());
        tm_exchange_goods_list.setAdapter(exchangeGoodsItemAdapter);
    }

    @Override
    public void initDefaultData(Intent getIntent) {
        // Null when the intent has no extra under this key, which would make initView throw when
        // it calls getTypeName.
        goodsConversionModelArrayList = (GoodsConversionModel) getIntent.getSerializableExtra("goodsConversionModelArrayList");
    }

    @Override
    public void getData() {

    }
}
