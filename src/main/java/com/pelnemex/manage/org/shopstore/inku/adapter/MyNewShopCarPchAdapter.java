/*
 * Shows the batches of one GoodsBean, one row per batch with its batch number and an "x"-prefixed
 * storage quantity. A divider is drawn under every row but the last. Each row's tm_cha view gets a
 * MyNewShopCarPchAdapterOnClickListener built on this adapter, which reads the package-visible
 * context, goodsBean and pchGoodsBeanListener fields to open the price-and-quantity dialog.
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
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;

import java.util.ArrayList;

public class MyNewShopCarPchAdapter extends RecyclerView.Adapter<MyNewShopCarPchAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept whole, not just its batch list, because the click listener opens the dialog with the
     * complete good.
     */
    GoodsBean goodsBean;
    /**
     * Taken from goodsBean at construction, so it is the same list object the good holds.
     */
    private ArrayList<GoodsBean.GoodsBatch> goodsBatchArrayList;
    /**
     * Package-visible so the click listener can read it; it may still be null if
     * setPchGoodsBeanListener was never called.
     */
    NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener;

    public MyNewShopCarPchAdapter(Context context, GoodsBean goodsBean) {
        this.context = context;
        this.goodsBean=goodsBean;
        this.goodsBatchArrayList = goodsBean.getGoodsBatch();
    }

    @NonNull
    @Override
    public MyNewShopCarPchAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyNewShopCarPchAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_car_detail_pch_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNewShopCarPchAdapter.MyViewHolder holder, final int position) {
        holder.tm_pch.setText(goodsBatchArrayList.get(position).getBatchNumber());
        // The listener captures only the adapter, not the position, so every row of one good opens
        // the dialog for the whole good.
        holder.tm_cha.setOnClickListener(new MyNewShopCarPchAdapterOnClickListener(this));

        // Hides the divider only on the last row. With 3 batches, positions 0 and 1 show it and
        // position 2 hides it. The size check is only false for an empty list, which has no rows
        // to bind anyway.
        if (goodsBatchArrayList.size() - 1 >= 0 && position == goodsBatchArrayList.size() - 1) {
            holder.tm_line.setVisibility(View.GONE);
        } else {
            holder.tm_line.setVisibility(View.VISIBLE);
        }
        // The quantity is concatenated as text, so a storage number of 5 displays as "x5".
        holder.tm_num.setText("x"+goodsBatchArrayList.get(position).getStorageNum());
    }

    @Override
    public int getItemCount() {
        return goodsBatchArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch;
        TextView tm_cha,tm_num;
        View tm_line;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_pch = itemView.findViewById(R.id.tm_pch);
            tm_cha = itemView.findViewById(R.id.tm_cha);
            tm_line = itemView.findViewById(R.id.tm_line);
            tm_num = itemView.findViewById(R.id.tm_num);

        }
    }

    public void setPchGoodsBeanListener(NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener) {
        this.pchGoodsBeanListener = pchGoodsBeanListener;
    }
}
