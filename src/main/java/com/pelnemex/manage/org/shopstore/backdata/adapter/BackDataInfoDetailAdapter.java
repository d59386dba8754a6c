/*
 * Lists dated quantity entries for one goods item, with the quantity label chosen by a type code
 * shared by all rows. BackDataInfoAdapter creates it for each outer row. It only formats the
 * entries it is given.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfo;

import java.util.ArrayList;

public class BackDataInfoDetailAdapter extends RecyclerView.Adapter<BackDataInfoDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<PutInStorageInfo.InfoModel.Info> infoArrayList;
    /**
     * A type code of "1" to "4" picks the quantity label; any other value leaves the bare number.
     */
    private String type;

    @Override
    public BackDataInfoDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_back_data_info_detail_date_item, parent, false);
        BackDataInfoDetailAdapter.MyViewHolder viewHolder = new BackDataInfoDetailAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BackDataInfoDetailAdapter.MyViewHolder holder, int position) {
        holder.tm_data_date.setText(infoArrayList.get(position).getCreateDate());
        // Sets the bare number first so it remains for type codes other than "1" to "4"; for those
        // codes a branch below overwrites it.
        holder.tm_data_num.setText(infoArrayList.get(position).getNumber());
        // For example, type "2" with number 5 shows 消耗5件. A null type throws NullPointerException
        // here.
        if (type.equals("1")) {
            holder.tm_data_num.setText("入库" + infoArrayList.get(position).getNumber() + "件");
        } else if (type.equals("2")) {
            holder.tm_data_num.setText("消耗" + infoArrayList.get(position).getNumber() + "件");
        } else if (type.equals("3")) {
            holder.tm_data_num.setText("制作" + infoArrayList.get(position).getNumber() + "件");
        } else if (type.equals("4")) {
            holder.tm_data_num.setText("出货" + infoArrayList.get(position).getNumber() + "件");
        }
    }


    @Override
    public int getItemCount() {
        // An empty list shows no entries; a null list throws.
        return infoArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_data_date, tm_data_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_data_date = (TextView) itemView.findViewById(R.id.tm_data_date);
            tm_data_num = (TextView) itemView.findViewById(R.id.tm_data_num);
        }
    }

    public BackDataInfoDetailAdapter(Context context, ArrayList<PutInStorageInfo.InfoModel.Info> arrayList, String type) {
        this.context = context;
        this.infoArrayList = arrayList;
        this.type = type;
    }
}
