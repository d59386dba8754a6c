/*
 * Lists WorkTimeModel entries read-only, showing each entry's days and an "open-end" time text
 * such as "09:00-18:00"; rows have no click handling. The last row hides its divider and uses a
 * drawable background, while every other row shows the divider on plain white.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import java.util.ArrayList;

public class ShopOpenShowTimeAdapter extends RecyclerView.Adapter<ShopOpenShowTimeAdapter.ShopOpenShowTimeAdapterViewHolder> {
    Context context;
    ArrayList<WorkTimeModel> workTimeModelArrayList;
    @Override
    public ShopOpenShowTimeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopOpenShowTimeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_open_show_time_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ShopOpenShowTimeAdapterViewHolder holder, int position) {

        holder.tm_days.setText(workTimeModelArrayList.get(position).getDays());
        // String concatenation turns a null time into the text "null" rather than failing.
        holder.tm_times.setText(workTimeModelArrayList.get(position).getOpenTime()+"-"+workTimeModelArrayList.get(position).getEndTime());

        // Example with three entries: only position 2 equals size()-1, so positions 0 and 1 keep
        // the divider.
        if (position == workTimeModelArrayList.size()-1){
            holder.tm_line.setVisibility(View.GONE);
            holder.tm_show_time_layout.setBackground(context.getResources().getDrawable(R.drawable.tm_white_bottom_10_circle));
        }else {
            // Both attributes are reset here because a recycled holder that last showed the final
            // row would otherwise keep its hidden divider and drawable.
            holder.tm_line.setVisibility(View.VISIBLE);
            holder.tm_show_time_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so onBindViewHolder never runs.
        return workTimeModelArrayList.size();
    }

    public class ShopOpenShowTimeAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_days;
        TextView tm_times;
        LinearLayout tm_show_time_layout;
        View tm_line;
        public ShopOpenShowTimeAdapterViewHolder(View itemView) {
            super(itemView);
            tm_days = itemView.findViewById(R.id.tm_days);
            tm_times = itemView.findViewById(R.id.tm_times);
            tm_show_time_layout = itemView.findViewById(R.id.tm_show_time_layout);
            tm_line = itemView.findViewById(R.id.tm_line);
        }
    }

    public ShopOpenShowTimeAdapter(Context context, ArrayList<WorkTimeModel> workTimeModelArrayList) {
        this.context = context;
        this.workTimeModelArrayList = workTimeModelArrayList;
    }
}
