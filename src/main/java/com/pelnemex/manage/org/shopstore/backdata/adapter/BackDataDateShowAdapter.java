/*
 * Shows entries grouped by month: each row has the BackDate's getDateLong text as a heading and a
 * four-column grid of the day numbers from getInfo, run by BackDataDayCubeAdapter. The same
 * getDateLong string is handed to that adapter as the prefix it later joins with a day number and
 * parses. Its format therefore has to match the year and month part of the "yyyy年MM月dd日" pattern.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.BackendDateListDetails;

import java.util.ArrayList;

public class BackDataDateShowAdapter extends RecyclerView.Adapter<BackDataDateShowAdapter.MyViewHolder> {

    private Context context;
    /**
     * One entry per displayed month row, read by position.
     */
    private ArrayList<BackendDateListDetails.BackDate> backDateArrayList;
    @Override
    public BackDataDateShowAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataDateShowAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_date_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataDateShowAdapter.MyViewHolder holder, int position) {
        // A new layout manager and adapter on every bind stop a recycled row from showing another
        // month's days.
        holder.tm_day_list.setLayoutManager(new GridLayoutManager(context,4));
        holder.tm_day_list.setAdapter(new BackDataDayCubeAdapter(context,backDateArrayList.get(position).getInfo(),backDateArrayList.get(position).getDateLong()));
        holder.tm_date_month.setText(backDateArrayList.get(position).getDateLong());
    }

    @Override
    public int getItemCount() {
        return backDateArrayList.size();
    }

    public BackDataDateShowAdapter(Context context, ArrayList<BackendDateListDetails.BackDate> backDateArrayList){
        this.context = context;
        this.backDateArrayList = backDateArrayList;
    }

    /**
     * Caches the month heading and the nested day grid.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tm_date_month;
        private RecyclerView tm_day_list;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_date_month = itemView.findViewById(R.id.tm_date_month);
            tm_day_list = itemView.findViewById(R.id.tm_day_list);
        }
    }
}
