/*
 * Shows one row per check model with its unit price, batch number and goods count, inflated from
 * the tm_shop_in_ku_item_1 layout. The caller supplies the context and the list once, through the
 * constructor. Binding reads straight from that list, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.rank.model.InModel;

import java.util.ArrayList;

public class InHistoryInfoAdapter extends RecyclerView.Adapter<InHistoryInfoAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<InModel.CheckModel> checkModelArrayList;

    @NonNull
    @Override
    public InHistoryInfoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // letting RecyclerView attach the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item_1,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InHistoryInfoAdapter.MyViewHolder holder, int position) {
        // position indexes the same list that getItemCount measures, so it stays inside its
        // bounds.
        holder.tm_price.setText(checkModelArrayList.get(position).getUnitPrice());
        holder.tm_pch.setText(checkModelArrayList.get(position).getBatchNumber());
        holder.tm_num.setText(checkModelArrayList.get(position).getGoodsNumber());
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list shows no rows.
        return checkModelArrayList.size();
    }

    public InHistoryInfoAdapter(Context context, ArrayList<InModel.CheckModel> checkModelArrayList) {
        this.context = context;
        this.checkModelArrayList = checkModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_price,tm_pch,tm_num;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_pch=itemView.findViewById(R.id.tm_pch);
            tm_num=itemView.findViewById(R.id.tm_num);
            tm_price=itemView.findViewById(R.id.tm_price);
        }
    }
}
