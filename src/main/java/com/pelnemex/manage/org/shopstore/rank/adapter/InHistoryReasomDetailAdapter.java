/*
 * Shows a plain list of reason strings, one per row, nested inside each row of
 * InHistoryReasonAdapter, which creates a fresh instance for every bound outer row. It uses the
 * same reason-item layout as OutHistoryReasonDetailAdaper but recolours the text and hides the
 * divider. The same layout therefore looks different in this list.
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

import java.util.ArrayList;

public class InHistoryReasomDetailAdapter extends RecyclerView.Adapter<InHistoryReasomDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> shipmentCheckModelArrayList;

    @NonNull
    @Override
    public InHistoryReasomDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_history_un_qualified_reason_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InHistoryReasomDetailAdapter.MyViewHolder holder, int position) {
        // The colour is applied on every bind rather than once in the holder, so a recycled row
        // always gets it.
        holder.tm_reason.setTextColor(context.getResources().getColor(R.color.app_color));
        holder.tm_reason.setText(shipmentCheckModelArrayList.get(position));
        // INVISIBLE rather than GONE hides the divider but keeps its space in the row.
        holder.tm_line.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // One row per string; an empty list leaves this nested list blank.
        return shipmentCheckModelArrayList.size();
    }

    public InHistoryReasomDetailAdapter(Context context, ArrayList<String> shipmentCheckModelArrayList) {
        this.context = context;
        this.shipmentCheckModelArrayList = shipmentCheckModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_reason,tm_num;
        View tm_line;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_reason=itemView.findViewById(R.id.tm_reason);
            tm_num=itemView.findViewById(R.id.tm_num);
            tm_line=itemView.findViewById(R.id.tm_line);
        }
    }
}
