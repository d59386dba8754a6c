/*
 * Lists goods categories, each row showing the category name above a nested vertical list of that
 * category's goods drawn by BackDataStatisticsGoodsAdapter. This adapter sets no listeners; taps
 * on goods are handled by the child adapter, and this one only maps each GoodsTypeInfoModel onto a
 * row.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfoNew;

import java.util.ArrayList;

public class BackDataStatisticsCategoryAdapter extends RecyclerView.Adapter<BackDataStatisticsCategoryAdapter.BackDataStatisticsAdapterViewHolder> {

    Context context;
    /**
     * Must be non-null: getItemCount returns its size, so an empty list shows no categories.
     */
    ArrayList<PutInStorageInfoNew.GoodsTypeInfoModel> goodsTypeInfoModelArrayList;

    @NonNull
    @Override
    public BackDataStatisticsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackDataStatisticsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_show_statistics_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackDataStatisticsAdapterViewHolder holder, int position) {
        PutInStorageInfoNew.GoodsTypeInfoModel goodsTypeInfoModel = goodsTypeInfoModelArrayList.get(position);
        // 设置商品类别名称
        holder.tm_type_name.setText(goodsTypeInfoModel.getGoodsTypeName());
        // 显示该类别下面的商品
        holder.tm_goods_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // A new child adapter per bind keeps a recycled row from showing the goods of the category
        // it held before; getGoodsInfo() is passed by reference.
        holder.tm_goods_list.setAdapter(new BackDataStatisticsGoodsAdapter(context, goodsTypeInfoModel.getGoodsInfo()));

    }

    @Override
    public int getItemCount() {
        return goodsTypeInfoModelArrayList.size();
    }

    public class BackDataStatisticsAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_type_name;         // 商品类别名称
        RecyclerView tm_goods_list;    // 该类别下的商品

        public BackDataStatisticsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_type_name = (TextView) itemView.findViewById(R.id.tm_type_name);
            tm_goods_list = (RecyclerView) itemView.findViewById(R.id.tm_goods_list);
        }
    }

    /**
     * The context is forwarded to each child adapter, which casts it to BackDataShowListActivity
     * on a tap, so it must be that activity.
     */
    public BackDataStatisticsCategoryAdapter(Context context, ArrayList<PutInStorageInfoNew.GoodsTypeInfoModel> goodsTypeInfoModelArrayList) {
        this.context = context;
        this.goodsTypeInfoModelArrayList = goodsTypeInfoModelArrayList;
    }

}
