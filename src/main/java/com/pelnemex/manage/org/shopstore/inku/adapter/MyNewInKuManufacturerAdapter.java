/*
 * Lists manufacturers, each with its name and a nested vertical list of that manufacturer's goods
 * batch numbers. Every bind gives the row's inner RecyclerView a new layout manager and a new
 * MyNewInKuManufacturerPchAdapter built on the manufacturer's goods list. The inner list therefore
 * always matches the manufacturer currently bound to the recycled row. The manufacturer list must
 * be non-null, since getItemCount reads its size.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;

import java.util.ArrayList;

public class MyNewInKuManufacturerAdapter  extends RecyclerView.Adapter<MyNewInKuManufacturerAdapter.MyNewInKuManufacturerAdapterViewHolder>{
    private Context context;
    private ArrayList<NewManufacturerModel> newManufacturerModelArrayList;
    @NonNull
    @Override
    public MyNewInKuManufacturerAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyNewInKuManufacturerAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_manufacturer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyNewInKuManufacturerAdapterViewHolder holder, int position) {
       holder.tm_manufacturer_name.setText(newManufacturerModelArrayList.get(position).getManufacturer());
        // A fresh LinearLayoutManager is created on each bind, so a recycled row never keeps the
        // layout manager of its previous binding.
        holder.tm_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The inner adapter wraps the manufacturer's own goods list by reference. The field is
        // overwritten by each bind, so it ends up holding only the most recently bound row's
        // adapter.
        myNewInKuManufacturerPchAdapter = new MyNewInKuManufacturerPchAdapter(context, newManufacturerModelArrayList.get(position).getGoodsBeanArrayList());
        holder.tm_list.setAdapter(myNewInKuManufacturerPchAdapter);
    }

    @Override
    public int getItemCount() {
        return newManufacturerModelArrayList.size();
    }
    public MyNewInKuManufacturerAdapter(Context context, ArrayList<NewManufacturerModel> newManufacturerModelArrayList) {
        this.context = context;
        this.newManufacturerModelArrayList = newManufacturerModelArrayList;
    }
    /**
     * Only the inner adapter from the latest onBindViewHolder call is kept here; adapters of other
     * visible rows are reachable only through their RecyclerViews.
     */
    private MyNewInKuManufacturerPchAdapter myNewInKuManufacturerPchAdapter;

    public class MyNewInKuManufacturerAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_manufacturer_name;
        RecyclerView tm_list;
        public MyNewInKuManufacturerAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_manufacturer_name = itemView.findViewById(R.id.tm_manufacturer_name);
            tm_list = itemView.findViewById(R.id.tm_list);
        }
    }
}
