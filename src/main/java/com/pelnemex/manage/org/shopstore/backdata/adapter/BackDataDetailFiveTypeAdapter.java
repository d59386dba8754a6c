/*
 * Binds one row per batch-number group of goods, showing the goods name, its total count, an
 * optional warehouse location, and a nested vertical list of the group's batches drawn by
 * BackDataDetailFiveTypePchAdapter. Whether the location row shows depends on the type field of
 * the hosting BackDataDetailShowActivity, so the adapter must be created with that activity as its
 * context.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.BackDataDetailShowActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowInfoModel;

import java.util.ArrayList;

public class BackDataDetailFiveTypeAdapter extends RecyclerView.Adapter<BackDataDetailFiveTypeAdapter.BackDataDetailFiveTypeAdapterViewHolder> {
    /**
     * Held by reference and read at every bind and count, so changes to this list only appear
     * after the adapter is notified.
     */
    ArrayList<DetailsShowInfoModel.BatchNumberModel> batchNumberList;
    Context context;

    public BackDataDetailFiveTypeAdapter(Context context, ArrayList<DetailsShowInfoModel.BatchNumberModel> batchNumberList) {
        this.context = context;
        this.batchNumberList = batchNumberList;
    }

    @Override
    public BackDataDetailFiveTypeAdapter.BackDataDetailFiveTypeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataDetailFiveTypeAdapter.BackDataDetailFiveTypeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_show_detail_pch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataDetailFiveTypeAdapter.BackDataDetailFiveTypeAdapterViewHolder holder, int position) {
        DetailsShowInfoModel.BatchNumberModel batchNumberModel = batchNumberList.get(position);
        holder.tm_name.setText(batchNumberModel.getGoodsName());
        holder.tm_number.setText(batchNumberModel.getAllNumber());
        // A new layout manager and inner adapter are set on every bind, so a recycled holder never
        // keeps the previous group's batches.
        holder.tm_pch_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.tm_pch_list.setAdapter(new BackDataDetailFiveTypePchAdapter(context, batchNumberModel.getBatchNumberInfo()));

        // The cast requires context to be a BackDataDetailShowActivity, or a ClassCastException is
        // thrown, and a null type throws NullPointerException. Only type "1" shows the location
        // row; "2", for example, hides it.
        if (((BackDataDetailShowActivity) context).type.equals("1")) {
            holder.tm_position.setText(batchNumberModel.getWarehouseLocation());
            holder.tm_back_data_position_layout.setVisibility(View.VISIBLE);
        } else {
            holder.tm_back_data_position_layout.setVisibility(View.GONE);
            // The text is filled even though the row is hidden, so visibility alone decides
            // whether the user sees the location.
            holder.tm_position.setText(batchNumberModel.getWarehouseLocation());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list makes this throw.
        return batchNumberList.size();
    }

    public class BackDataDetailFiveTypeAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_name, tm_number;
        LinearLayout tm_back_data_position_layout;
        RecyclerView tm_pch_list;
        TextView tm_position;

        public BackDataDetailFiveTypeAdapterViewHolder(View itemView) {
            super(itemView);
            tm_name = (TextView) itemView.findViewById(R.id.tm_name);
            tm_number = (TextView) itemView.findViewById(R.id.tm_number);
            tm_pch_list = (RecyclerView) itemView.findViewById(R.id.tm_pch_list);
            tm_back_data_position_layout = (LinearLayout) itemView.findViewById(R.id.tm_back_data_position_layout);
            tm_position = (TextView) itemView.findViewById(R.id.tm_position);
        }
    }
}
