/*
 * Sets up a goods selection screen with a vertical list and a pick button. Clicks on the button go
 * through ShopSolderPickGoodsClickListener and the click aspect rather than being handled in this
 * class.
 */
package com.pelnemex.manage.org.shopstore;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.adapter.SolderPickGoodsAdapter;

public class ShopSolderPickGoodsActivity extends BaseActivity {
    /**
     * Refers to this activity and serves as the Context for the list's layout manager.
     */
    Activity activity = this;
    RecyclerView tm_solder_pick_list;
    SolderPickGoodsAdapter  solderPickGoodsAdapter;
    TextView tm_solder_pick_btn;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_solder_pick_goods_layout);
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("商品选择");

        tm_solder_pick_btn = (TextView) findViewById(R.id.tm_solder_pick_btn);
        // The listener keeps this activity so that its handler can reach the screen.
        tm_solder_pick_btn.setOnClickListener(new ShopSolderPickGoodsClickListener(this));

        tm_solder_pick_list = (RecyclerView) findViewById(R.id.tm_solder_pick_list);
        // The layout manager makes the list scroll vertically in normal order.
        tm_solder_pick_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
        tm_solder_pick_list.setAdapter(solderPickGoodsAdapter);

    }

    @Override
    public void getData() {

    }
}
