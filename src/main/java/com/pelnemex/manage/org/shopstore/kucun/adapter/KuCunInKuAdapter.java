/*
 * Lists received goods, one row each with name, total count, storage location and a nested
 * vertical list of its batch numbers. Each bind fills the row from the matching
 * StockGoodsReceivingBatchNumber. It attaches an AddLocationClickListener that opens the location
 * dialog. It also gives the inner RecyclerView a fresh KuCunInKuPCHAdapter over that item's batch
 * list.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;

import java.util.ArrayList;

public class KuCunInKuAdapter extends RecyclerView.Adapter<KuCunInKuAdapter.KuCunInKuAdapterViewHolder> {

    /**
     * Package-visible because AddLocationClickListener reads it to build the dialog.
     */
    Context context;
    /**
     * Held by reference from the constructor, so binding and counting read the caller's live list;
     * a null list fails on the first size call.
     */
    ArrayList<ReceivingInfo.StockGoodsReceivingBatchNumber> stockGoodsReceivingBatchNumberVos;

    @NonNull
    @Override
    public KuCunInKuAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KuCunInKuAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_show_detail_pch_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KuCunInKuAdapterViewHolder holder, int position) {

        ReceivingInfo.StockGoodsReceivingBatchNumber stockGoodsReceivingBatchNumber = stockGoodsReceivingBatchNumberVos.get(position);
        holder.tm_name.setText(stockGoodsReceivingBatchNumber.getGoodsName());
        holder.tm_number.setText(stockGoodsReceivingBatchNumber.getAllNumber());

        //位置
        boolean isSelect;
        // Null and the empty string both count as no location: the placeholder prompt is shown and
        // isSelect stays false; any other value is shown as it is.
        if(stockGoodsReceivingBatchNumber.getWarehouseLocation()!=null && !stockGoodsReceivingBatchNumber.getWarehouseLocation().equals("")){
            isSelect = true;
            holder.tm_position.setText(stockGoodsReceivingBatchNumber.getWarehouseLocation());
        }
        else {
            isSelect = false;
            holder.tm_position.setText("请选择位置");
        }

        // A new listener is made on every bind, so a recycled view always carries the item and
        // status of the row it now shows.
        holder.tm_position.setOnClickListener(new AddLocationClickListener(this, stockGoodsReceivingBatchNumber, isSelect));

        //批次号
        holder.tm_pch_list.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // Built anew on every bind, so the inner list always shows this item's batches, at the
        // cost of one adapter and layout manager per bind.
        KuCunInKuPCHAdapter kuCunInKuPCHAdapter = new KuCunInKuPCHAdapter(context,stockGoodsReceivingBatchNumber.getStockGoodsReceivingBatchNumberListVos());
        holder.tm_pch_list.setAdapter(kuCunInKuPCHAdapter);
    }

    @Override
    public int getItemCount() {
        return stockGoodsReceivingBatchNumberVos.size();
    }

    public KuCunInKuAdapter(Context context,ArrayList<ReceivingInfo.StockGoodsReceivingBatchNumber> stockGoodsReceivingBatchNumberVos){
        this.context = context;
        this.stockGoodsReceivingBatchNumberVos = stockGoodsReceivingBatchNumberVos;
    }

    public class KuCunInKuAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView tm_name;
        TextView tm_number;
        TextView tm_position;
        RecyclerView tm_pch_list;

        public KuCunInKuAdapterViewHolder(@NonNull View itemView) {
            super(itemView);

            tm_position = itemView.findViewById(R.id.tm_position);
            tm_pch_list = itemView.findViewById(R.id.tm_pch_list);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_number = itemView.findViewById(R.id.tm_number);
        }
    }
}
