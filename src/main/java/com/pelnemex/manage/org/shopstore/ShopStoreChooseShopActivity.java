/*
 * Shows the stores handed over by the launching screen as a vertical list. initDefaultData reads
 * the list from the "storeInfoModel" extra and initView gives it to ShopAdapter, so the field must
 * be filled before initView runs. A missing extra leaves the field null when the adapter receives
 * it.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.adapter.ShopAdapter;

import java.util.ArrayList;

public class ShopStoreChooseShopActivity extends BaseActivity {

    ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModelArrayList;
    RecyclerView recyclerView;
    ShopAdapter shopAdapter;



    @Override
    public void getData() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_store_choose_shop);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("门店列表");

        recyclerView = findViewById(R.id.tm_shop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        shopAdapter= new ShopAdapter(this,storeInfoModelArrayList);
        recyclerView.setAdapter(shopAdapter);
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Only the ArrayList type is checked at run time, and the element type is not. Any other
        // Serializable under this key throws ClassCastException here.
        storeInfoModelArrayList= (ArrayList<ShopStoreModel.StoreInfoModel>) intent.getSerializableExtra("storeInfoModel");
    }

}
