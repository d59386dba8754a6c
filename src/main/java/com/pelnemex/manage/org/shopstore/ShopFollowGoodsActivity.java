/*
 * Lists tracked products in a vertical RecyclerView, using a list that arrives in the launching
 * intent under "_list". initDefaultData must fill the list before initView builds the adapter from
 * it.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.adapter.GoodsFollowAdapter;
import com.pelnemex.manage.org.shopstore.model.GoodsFollowModel;

import java.util.ArrayList;

public class ShopFollowGoodsActivity extends BaseActivity {

    RecyclerView tm_goods_follow_list;
    /**
     * Set in initDefaultData and handed to GoodsFollowAdapter in initView.
     */
    ArrayList<GoodsFollowModel> goodsFollowModelArrayList;
    GoodsFollowAdapter goodsFollowAdapter;
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_goods_follow_list_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("商品跟踪");
        tm_goods_follow_list = (RecyclerView) findViewById(R.id.tm_goods_follow_list);
        tm_goods_follow_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        goodsFollowAdapter = new GoodsFollowAdapter(this,goodsFollowModelArrayList);
        tm_goods_follow_list.setAdapter(goodsFollowAdapter);
    }

    @Override
    public void initDefaultData(Intent intent) {
        // This is an unchecked cast. An extra that is not a list fails here with
        // ClassCastException, and a list holding other element types fails later, where an element
        // is read.
        goodsFollowModelArrayList = (ArrayList<GoodsFollowModel>) intent.getSerializableExtra("_list");

    }

    @Override
    public void getData() {

    }
}
