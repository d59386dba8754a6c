/*
 * Displays the tracking details of one product: six summary lines read from a GoodsFollowModel,
 * then a vertical list of its short-stock stores. initDefaultData takes the model from the
 * launching intent, and initView reads it for every line and for the list. So the model must be
 * set before initView runs.
 */
package com.pelnemex.manage.org.shopstore;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.adapter.GoodsFollowShopsAdapter;
import com.pelnemex.manage.org.shopstore.model.GoodsFollowModel;

public class GoodsFollowDetailActivity extends BaseActivity {
    RecyclerView tm_follow_detail_list;
    GoodsFollowShopsAdapter goodsFollowShopsAdapter;
    /**
     * Filled from the "goodsFollowModel" intent extra. It is the single source of every value
     * shown on this screen.
     */
    GoodsFollowModel goodsFollowModel;
    TextView tm_follow_detail_name,tm_goods_total_num,tm_goods_sold_num,tm_goods_rest_num,tm_goods_time_to_overdue_num,tm_goods_proxy_num,tm_follow_detail_need_store;
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_follow_detail_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("商品跟踪");
        tm_follow_detail_name = (TextView) findViewById(R.id.tm_follow_detail_name);
        tm_follow_detail_name.setText(goodsFollowModel.getGoodsName());
        tm_goods_total_num = (TextView) findViewById(R.id.tm_goods_total_num);
        // Each line joins a fixed label, a number and the product unit. For example, a total of
        // 120 with unit 箱 shows 商品总计:120箱.
        tm_goods_total_num.setText("商品总计:"+goodsFollowModel.getTotalNum()+goodsFollowModel.getGoodsUnit());
        tm_goods_sold_num = (TextView) findViewById(R.id.tm_goods_sold_num);
        // The sold line adds a fixed (15天) suffix, for example 销售商品:30箱(15天). The period is not
        // taken from the model.
        tm_goods_sold_num.setText("销售商品:"+goodsFollowModel.getQuantitySold()+goodsFollowModel.getGoodsUnit()+"(15天)");
        tm_goods_rest_num = (TextView) findViewById(R.id.tm_goods_rest_num);
        tm_goods_rest_num.setText("剩余商品:"+goodsFollowModel.getSurplus()+goodsFollowModel.getGoodsUnit());
        tm_goods_time_to_overdue_num = (TextView) findViewById(R.id.tm_goods_time_to_overdue_num);
        tm_goods_time_to_overdue_num.setText("临保库存:"+goodsFollowModel.getNearTheOverdueNum()+goodsFollowModel.getGoodsUnit());
        tm_goods_proxy_num = (TextView) findViewById(R.id.tm_goods_proxy_num);
        // The agent and short-stock store counts use the fixed unit 家, not the product unit.
        tm_goods_proxy_num.setText("代理商家:"+goodsFollowModel.getAgentNum()+"家");
        tm_follow_detail_need_store= (TextView) findViewById(R.id.tm_follow_detail_need_store);
        tm_follow_detail_need_store.setText("紧缺门店:"+goodsFollowModel.getWarningStoreNum()+"家");

        tm_follow_detail_list = (RecyclerView) findViewById(R.id.tm_follow_detail_list);
        tm_follow_detail_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The rows come from getWarningStoreList(), while the count line above comes separately
        // from getWarningStoreNum().
        goodsFollowShopsAdapter = new GoodsFollowShopsAdapter(this,goodsFollowModel.getWarningStoreList());
        tm_follow_detail_list.setAdapter(goodsFollowShopsAdapter);
    }

    @Override
    public void initDefaultData(Intent intent) {
        goodsFollowModel = (GoodsFollowModel)intent.getSerializableExtra("goodsFollowModel");

    }

    @Override
    public void getData() {

    }
}
