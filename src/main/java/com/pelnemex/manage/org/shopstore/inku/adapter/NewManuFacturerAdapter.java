/*
 * Lists manufacturers, one row per NewManufacturerModel, showing the manufacturer name and a
 * summary of its batches. The summary is the batch number of the model's first goods entry
 * followed by the entry count, for example "A1等3个批次" for three entries whose first has batch A1.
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
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;

import java.util.ArrayList;

public class NewManuFacturerAdapter extends RecyclerView.Adapter<NewManuFacturerAdapter.NewManuFacturerAdapterViewHolder> {

    private Context context;
    /**
     * Held by reference; changes made by the caller show up only after the adapter is notified.
     */
    private ArrayList<NewManufacturerModel> newManufacturerModelArrayList;

    public NewManuFacturerAdapter(Context context, ArrayList<NewManufacturerModel> newManufacturerModelArrayList) {
        this.context = context;
        this.newManufacturerModelArrayList = newManufacturerModelArrayList;
    }

    @NonNull
    @Override
    public NewManuFacturerAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewManuFacturerAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_in_ku_manufacturer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewManuFacturerAdapterViewHolder holder, int position) {
        holder.tm_manufacturer_name.setText(newManufacturerModelArrayList.get(position).getManufacturer());
        // Reads element 0, so every model's goods list must hold at least one entry or this throws
        // IndexOutOfBoundsException while binding.
        holder.tm_batch_number_name.setText(newManufacturerModelArrayList.get(position).getGoodsBeanArrayList().get(0).getBatchNumber() + "等"
                + newManufacturerModelArrayList.get(position).getGoodsBeanArrayList().size() + "个批次");
    }


    @Override
    public int getItemCount() {
        return newManufacturerModelArrayList.size();
    }

    public class NewManuFacturerAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tm_manufacturer_name;
        TextView tm_batch_number_name;
        public NewManuFacturerAdapterViewHolder(View itemView) {
            super(itemView);
            tm_manufacturer_name = itemView.findViewById(R.id.tm_manufacturer_name);
            tm_batch_number_name = itemView.findViewById(R.id.tm_batch_number_name);
        }
    }
}
