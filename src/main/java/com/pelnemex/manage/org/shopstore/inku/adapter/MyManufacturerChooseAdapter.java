/*
 * Lists manufacturers, one row per NewManufacturerModel, showing its name, a batch summary and an
 * edit icon. A tap on that icon reopens the batch chooser through EditManufacturerClickListener.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;

import java.util.ArrayList;

public class MyManufacturerChooseAdapter extends RecyclerView.Adapter<MyManufacturerChooseAdapter.MyManufacturerChooseAdapterViewHolder> {

    /**
     * Read by EditManufacturerClickListener, which casts it to NewInKuMainActivity before starting
     * the chooser.
     */
    Context context;

    ArrayList<NewManufacturerModel> manufacturerModelArrayList;

    @NonNull
    @Override
    public MyManufacturerChooseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyManufacturerChooseAdapterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tm_choose_manufacturer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyManufacturerChooseAdapterViewHolder holder, int position) {

        holder.tm_manufacturer_name.setText(this.manufacturerModelArrayList.get(position).getManufacturer());
        // The summary is the first entry's batch number plus the count: a model whose first entry
        // has batch number P01 and 3 entries shows "P01等3个批次号". An empty list makes get(0) throw,
        // so each model needs at least one entry, and each entry is cast to GoodsBean.
        holder.tm_goods_batch_number.setText(((GoodsBean) this.manufacturerModelArrayList.get(position).getGoodsBeanArrayList().get(0)).getBatchNumber() + "等" + this.manufacturerModelArrayList.get(position).getGoodsBeanArrayList().size() + "个批次号");

        // A new listener per bind holds this holder, so the edit tap uses the row's current
        // position.
        holder.tm_edit.setOnClickListener(new EditManufacturerClickListener(this,holder));

    }


    @Override
    public int getItemCount() {
        return this.manufacturerModelArrayList.size();
    }

    public MyManufacturerChooseAdapter(Context context, ArrayList<NewManufacturerModel> manufacturerModelArrayList) {
        this.context = context;
        this.manufacturerModelArrayList = manufacturerModelArrayList;
    }

    public class MyManufacturerChooseAdapterViewHolder extends RecyclerView.ViewHolder {


        // 生产商的名称
        TextView tm_manufacturer_name;
        // 生产商的批次号
        TextView tm_goods_batch_number;
        ImageView tm_edit;

        public MyManufacturerChooseAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_manufacturer_name = itemView.findViewById(R.id.tm_manufacturer_name);
            tm_goods_batch_number = itemView.findViewById(R.id.tm_goods_batch_number);
            tm_edit = itemView.findViewById(R.id.tm_edit);
        }
    }
}
