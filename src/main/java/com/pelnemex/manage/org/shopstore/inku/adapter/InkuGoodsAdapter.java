/*
 * Shows each GoodsBean's name in a single TextView per row, inflated from tm_shop_in_ku_item; it
 * sets no click handling and keeps no selection state.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class InkuGoodsAdapter extends RecyclerView.Adapter<InkuGoodsAdapter.MyViewHolder> {
    /**
     * Kept by reference from the constructor; getItemCount reads it without a null check, so it
     * must not be null.
     */
    private ArrayList<GoodsBean> goodsBeanArrayList;
    private Context context;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        GoodsBean goodsBean = goodsBeanArrayList.get(position);
        // Only the goods name is bound; other GoodsBean fields are not shown.
        holder.tm_choose_goods.setText(goodsBean.getGoodsName());

    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_choose_goods;
        public MyViewHolder(View itemCiew) {
            super(itemCiew);
            tm_choose_goods = itemCiew.findViewById(R.id.tm_choose_goods);
        }
    }
    public InkuGoodsAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }
}
