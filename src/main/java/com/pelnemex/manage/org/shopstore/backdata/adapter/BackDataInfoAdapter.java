/*
 * Shows stock information grouped by goods. Each outer row gives a goods name and specification
 * and nests a vertical list of that goods' dated entries, drawn by BackDataInfoDetailAdapter. The
 * single type from PutInStorageInfo is handed to every nested adapter, so all groups label their
 * quantities the same way.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfo;

public class BackDataInfoAdapter extends RecyclerView.Adapter<BackDataInfoAdapter.MyViewHolder> {
    private Context context;
    private PutInStorageInfo putInStorageInfo;

    @Override
    public BackDataInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_back_data_info_detail_item, parent, false);
        BackDataInfoAdapter.MyViewHolder viewHolder = new BackDataInfoAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BackDataInfoAdapter.MyViewHolder holder, int position) {
        // getInfo() is read again on each call here and in getItemCount, so the rows follow
        // whatever list the model returns at that moment.
        holder.tm_data_name.setText(putInStorageInfo.getInfo().get(position).getGoodsName());
        holder.tm_data_gui_ge.setText(putInStorageInfo.getInfo().get(position).getSpecification());
        // The layout manager and inner adapter are replaced on each bind, so a recycled row shows
        // only the current goods' entries.
        holder.tm_data_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.tm_data_list.setAdapter(new BackDataInfoDetailAdapter(context, putInStorageInfo.getInfo().get(position).getInfoList(), putInStorageInfo.getType()));
    }


    @Override
    public int getItemCount() {
        // Throws if getInfo() returns null; an empty list shows no groups.
        return putInStorageInfo.getInfo().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_data_name, tm_data_gui_ge;
        RecyclerView tm_data_list;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_data_name = (TextView) itemView.findViewById(R.id.tm_data_name);
            tm_data_gui_ge = (TextView) itemView.findViewById(R.id.tm_data_gui_ge);
            tm_data_list = (RecyclerView) itemView.findViewById(R.id.tm_data_list);

        }
    }

    public BackDataInfoAdapter(Context context, PutInStorageInfo putInStorageInfo) {
        this.context = context;
        this.putInStorageInfo = putInStorageInfo;
    }
}
