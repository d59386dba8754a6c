/*
 * Shows one row per outgoing check model with its real price, batch number and goods count. It
 * reuses tm_shop_in_ku_item_1, the row layout that InHistoryInfoAdapter also uses. Apart from the
 * model type and reading getRealPrice instead of getUnitPrice, binding works the same way: each
 * bind reads directly from the list passed to the constructor.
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

public class OutHistoryInfoAdapter extends RecyclerView.Adapter<OutHistoryInfoAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutModel.CheckModel> checkModelArrayList;

    @NonNull
    @Override
    public OutHistoryInfoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item_1,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutHistoryInfoAdapter.MyViewHolder holder, int position) {
        // Here the price column takes getRealPrice, so the same on-screen column carries a
        // different field than in the incoming list.
        holder.tm_price.setText(checkModelArrayList.get(position).getRealPrice());
        holder.tm_pch.setText(checkModelArrayList.get(position).getBatchNumber());
        holder.tm_num.setText(checkModelArrayList.get(position).getGoodsNumber());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size sets how many rows RecyclerView asks to bind.
        return checkModelArrayList.size();
    }

    public OutHistoryInfoAdapter(Context context, ArrayList<OutModel.CheckModel> checkModelArrayList) {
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
