/*
 * Shows one row per stock model with its manufacturer and quantity, and each row holds its own
 * vertical nested list of reason strings. onBindViewHolder fills the text views first. It then
 * gives the row's inner RecyclerView a new layout manager and a new InHistoryReasomDetailAdapter
 * over that model's getRecordManufacturers list. Nested data thus flows from the outer list into a
 * separate adapter on each bind.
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
import com.pelnemex.manage.org.shopstore.rank.model.InModel;

import java.util.ArrayList;

public class InHistoryReasonAdapter extends RecyclerView.Adapter<InHistoryReasonAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<InModel.KuCunModel> kuCunModelArrayList;

    @NonNull
    @Override
    public InHistoryReasonAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_history_un_qualified_in_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InHistoryReasonAdapter.MyViewHolder holder, int position) {
        // Colours are reapplied on each bind, so a recycled holder never keeps another row's
        // styling.
        holder.tm_pch.setTextColor(context.getResources().getColor(R.color.text_default34));
        holder.tm_pch.setText(kuCunModelArrayList.get(position).getManufacturer());
        holder.tm_total_num.setTextColor(context.getResources().getColor(R.color.app_color));
        holder.tm_total_num.setText(kuCunModelArrayList.get(position).getNum());
        // A new layout manager and adapter are created on every bind, including rebinds after
        // scrolling, so the inner list shows only the current model's strings.
        holder.tm_reason_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // The nested adapter stores the model's list as it is given, so it shows that list's
        // contents at the time the inner rows bind.
        InHistoryReasomDetailAdapter inHistoryReasomDetailAdapter=new InHistoryReasomDetailAdapter(context,kuCunModelArrayList.get(position).getRecordManufacturers());
        holder.tm_reason_list.setAdapter(inHistoryReasomDetailAdapter);
    }

    @Override
    public int getItemCount() {
        // Counts outer rows only; each inner adapter counts its own nested rows.
        return kuCunModelArrayList.size();
    }

    public InHistoryReasonAdapter(Context context, ArrayList<InModel.KuCunModel> kuCunModelArrayList) {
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
