/*
 * Fills the inner list of a manufacturer row with one text line per goods entry, showing its batch
 * number. The outer manufacturer adapter builds a new instance on every bind. The goods list is
 * used by reference and must be non-null.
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

public class MyNewInKuManufacturerPchAdapter extends RecyclerView.Adapter<MyNewInKuManufacturerPchAdapter.MyNewInKuManufacturerPchAdapterViewHolder> {

    private Context context;
    private ArrayList<GoodsBean> goodsBeanArrayList;

    @NonNull
    @Override
    public MyNewInKuManufacturerPchAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyNewInKuManufacturerPchAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_new_pch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyNewInKuManufacturerPchAdapterViewHolder holder, int position) {
        // Only the batch number is shown; a null batch number leaves the row blank.
        holder.tm_pch_name.setText(goodsBeanArrayList.get(position).getBatchNumber());
    }

    @Override
    public int getItemCount() {
        // An empty goods list yields zero rows, so the manufacturer row shows only its name.
        return goodsBeanArrayList.size();
    }

    /**
     * Keeps the caller's list without copying, so changes to it appear only after the inner list
     * is rebound.
     */
    public MyNewInKuManufacturerPchAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    public class MyNewInKuManufacturerPchAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch_name;

        public MyNewInKuManufacturerPchAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_pch_name = itemView.findViewById(R.id.tm_pch_name);
        }
    }
}
