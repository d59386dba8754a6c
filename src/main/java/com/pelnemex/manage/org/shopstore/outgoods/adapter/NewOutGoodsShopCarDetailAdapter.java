/*
 * Shows each goods entry of the out-stock cart as a row with its name, its getGoodsSpecifications
 * text and its picture. Each row also holds a nested vertical list of that entry's batches, drawn
 * by NewOutGoodsShopCarPchAdapter. The fragment given to setOutKuChooseGoodsFragment is passed to
 * every inner batch adapter at bind time, so it must be set before rows are bound for batch
 * quantity changes to reach it. The list is kept as passed in, so the caller edits it and notifies
 * this adapter.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment;

import java.util.ArrayList;

public class NewOutGoodsShopCarDetailAdapter extends RecyclerView.Adapter<NewOutGoodsShopCarDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Fragment that receives batch quantity changes; this adapter never calls it and only hands it
     * to each inner batch adapter.
     */
    private OutKuChooseGoodsFragment outKuChooseGoodsFragment;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes straight into the caller's list, so the list must not shrink
        // between a notify call and the next bind.
        GoodsBean goodsBean = goodsBeanArrayList.get(position);

        holder.tm_shop_car_item_name.setText(goodsBean.getGoodsName());
        holder.tm_shop_car_item_gg.setText(goodsBean.getGoodsSpecifications());
        // The picture is loaded by the shared image loader on every bind, so a recycled row gets
        // the current entry's image rather than the previous one's.
        CommomUtil.getIns().imageLoaderUtil.display(goodsBean.getGoodsPicture(), holder.tm_shop_car_item_img);

        // 批次列表
        holder.tm_shop_car_item_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A new inner adapter is built on every bind, so the nested list always shows this
        // goodsBean's batches even when the row view is recycled from another entry.
        NewOutGoodsShopCarPchAdapter chAdapter = new NewOutGoodsShopCarPchAdapter(context, goodsBean);
        chAdapter.setFragment(outKuChooseGoodsFragment);
        holder.tm_shop_car_item_list.setAdapter(chAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per goods entry; an empty list shows nothing.
        return goodsBeanArrayList.size();
    }

    public NewOutGoodsShopCarDetailAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    public void setOutKuChooseGoodsFragment(OutKuChooseGoodsFragment outKuChooseGoodsFragment) {
        this.outKuChooseGoodsFragment = outKuChooseGoodsFragment;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView tm_shop_car_item_img;
        TextView tm_shop_car_item_name;
        TextView tm_shop_car_item_gg;
        RecyclerView tm_shop_car_item_list;

        public MyViewHolder(View itemView) {
            super(itemView);

            tm_shop_car_item_img = itemView.findViewById(R.id.tm_shop_car_item_img);
            tm_shop_car_item_name = itemView.findViewById(R.id.tm_shop_car_item_name);
            tm_shop_car_item_gg = itemView.findViewById(R.id.tm_shop_car_item_gg);
            tm_shop_car_item_list = itemView.findViewById(R.id.tm_shop_car_item_list);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so parent layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_car_detail_item, parent, false);
        return new MyViewHolder(view);
    }
}
