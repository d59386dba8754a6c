/*
 * Shows each shipment check of one outgoing stock model as a row with its status and number. It is
 * nested inside OutHistoryReasonAdapter, which creates one instance for every bound outer row. It
 * shares tm_history_un_qualified_reason_item with InHistoryReasomDetailAdapter, but it fills both
 * text views and leaves the colour and divider as the layout sets them.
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
import com.pelnemex.manage.org.shopstore.rank.model.OutModel;

import java.util.ArrayList;

public class OutHistoryReasonDetailAdaper extends RecyclerView.Adapter<OutHistoryReasonDetailAdaper.MyViewHolder> {
    private Context context;
    private ArrayList<OutModel.ShipmentCheckModel> shipmentCheckModelArrayList;

    @NonNull
    @Override
    public OutHistoryReasonDetailAdaper.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_history_un_qualified_reason_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutHistoryReasonDetailAdaper.MyViewHolder holder, int position) {
        // Status fills the reason view and number fills the count view; both are set on every
        // bind, so a recycled row never shows a previous check's values.
        holder.tm_reason.setText(shipmentCheckModelArrayList.get(position).getStatus());
        holder.tm_num.setText(shipmentCheckModelArrayList.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        // An empty check list leaves the nested list with no rows; a null one throws.
        return shipmentCheckModelArrayList.size();
    }

    public OutHistoryReasonDetailAdaper(Context context, ArrayList<OutModel.ShipmentCheckModel> shipmentCheckModelArrayList) {
        this.context = context;
        this.shipmentCheckModelArrayList = shipmentCheckModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_reason,tm_num;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_reason=itemView.findViewById(R.id.tm_reason);
            tm_num=itemView.findViewById(R.id.tm_num);
        }
    }
}
