/*
 * Shows the batch list inside one received-goods row, each entry giving a batch number and its
 * count. KuCunInKuAdapter makes a new instance per bound row and passes in that item's batch list.
 * onBindViewHolder and getItemCount then read that list by position.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;

import java.util.ArrayList;

public class KuCunInKuPCHAdapter extends RecyclerView.Adapter<KuCunInKuPCHAdapter.KuCunInKuPCHAdapterViewHolder> {

    Context context;
    /**
     * The list given to the constructor, stored by reference; a null list makes getItemCount throw
     * when the RecyclerView asks for the size.
     */
    ArrayList<ReceivingInfo.StockGoodsReceivingBatchNumber.StockGoodsReceivingBatchNumberListModel> stockGoodsReceivingBatchNumberListVos;

    @NonNull
    @Override
    public KuCunInKuPCHAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, since RecyclerView adds the row itself.
        return new KuCunInKuPCHAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_show_detail_pch_num_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KuCunInKuPCHAdapterViewHolder holder, int position) {

        ReceivingInfo.StockGoodsReceivingBatchNumber.StockGoodsReceivingBatchNumberListModel stockGoodsReceivingBatchNumberListModel =
                stockGoodsReceivingBatchNumberListVos.get(position);
        holder.tm_number.setText(stockGoodsReceivingBatchNumberListModel.getNumber());
        holder.tm_pch.setText(stockGoodsReceivingBatchNumberListModel.getBatchNumber());
    }

    @Override
    public int getItemCount() {
        // Zero entries give an empty inner list, not an error.
        return stockGoodsReceivingBatchNumberListVos.size();
    }

    public KuCunInKuPCHAdapter(Context context,ArrayList<ReceivingInfo.StockGoodsReceivingBatchNumber.StockGoodsReceivingBatchNumberListModel> infoModelArrayList){
        this.context = context;
        this.stockGoodsReceivingBatchNumberListVos = infoModelArrayList;
    }

    public class KuCunInKuPCHAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView tm_pch;
        TextView tm_number;

        public KuCunInKuPCHAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_pch = itemView.findViewById(R.id.tm_pch);
            tm_number = itemView.findViewById(R.id.tm_number);
        }
    }
}
