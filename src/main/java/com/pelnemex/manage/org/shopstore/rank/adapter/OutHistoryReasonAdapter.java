/*
 * Shows one row per outgoing stock model with its batch number and total count, and each row holds
 * a vertical nested list of shipment checks. Each bind builds a new OutHistoryReasonDetailAdaper
 * over that model's getShipmentChecklistList, passing data from the outer model into a separate
 * inner adapter. Unlike InHistoryReasonAdapter, it uses the tm_history_un_qualified_item layout
 * and sets no colours.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.rank.model.OutModel;

import java.util.ArrayList;

public class OutHistoryReasonAdapter extends RecyclerView.Adapter<OutHistoryReasonAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutModel.KuCunModel> kuCunModelArrayList;

    @NonNull
    @Override
    public OutHistoryReasonAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_history_un_qualified_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutHistoryReasonAdapter.MyViewHolder holder, int position) {
        // No colours are set here, so the text keeps whatever the layout defines.
        holder.tm_pch.setText(kuCunModelArrayList.get(position).getBatchNumber());
        holder.tm_total_num.setText(kuCunModelArrayList.get(position).getNumber());
        // Both the layout manager and the inner adapter are replaced on every bind, so a recycled
        // holder shows only the newly bound model's checks.
        holder.tm_reason_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        OutHistoryReasonDetailAdaper outHistoryReasonDetailAdaper=new OutHistoryReasonDetailAdaper(context,kuCunModelArrayList.get(position).getShipmentChecklistList());
        holder.tm_reason_list.setAdapter(outHistoryReasonDetailAdaper);
    }

    @Override
    public int getItemCount() {
        // Counts outer rows only; each inner adapter sizes its own list.
        return kuCunModelArrayList.size();
    }

    public OutHistoryReasonAdapter(Context context, ArrayList<OutModel.KuCunModel> kuCunModelArrayList) {
        this.context = context;
        this.kuCunModelArrayList = kuCunModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch,tm_total_num;
        RecyclerView tm_reason_list;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_pch=itemView.findViewById(R.id.tm_pch);
            tm_total_num=itemView.findViewById(R.id.tm_total_num);
            tm_reason_list=itemView.findViewById(R.id.tm_reason_list);
        }
    }
}
