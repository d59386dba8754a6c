/*
 * Shows past shopping orders in a RecyclerView, one row per ShoppingHistoryModel, and opens a
 * detail screen when a row is tapped. The adapter keeps the caller's Context and list.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the model at the given position. Each bind also attaches a new
 * HistoryItemClickListener holding this adapter and that model; on a tap it uses the adapter's
 * Context to start the detail activity.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.ShoppingHistoryModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    /**
     * Used to inflate rows here, and read by HistoryItemClickListener to start the detail
     * activity, so it must stay package-visible.
     */
    Context context;
    /**
     * Stored by reference, so edits the caller makes to this list appear only after the
     * RecyclerView is notified and rebinds.
     */
    ArrayList<ShoppingHistoryModel> shoppingHistoryModelArrayList;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shopping_history_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ShoppingHistoryModel shoppingHistoryModel = shoppingHistoryModelArrayList.get(position);
        // The picture is handed to the shared image loader with the target view, so this line does
        // not load the image itself.
        CommomUtil.getIns().imageLoaderUtil.display(shoppingHistoryModel.getStorePicture(), holder.tm_history_img);
        holder.tm_history_name.setText(shoppingHistoryModel.getStoreName());
        holder.tm_history_time.setText(shoppingHistoryModel.getPayTime());
        // The count is wrapped in a Chinese label, so a total of 3 shows as "共3件商品".
        holder.tm_history_total_num.setText("共" + shoppingHistoryModel.getTotalNum() + "件商品");
        // The price is concatenated exactly as the model returns it, so "12.5" shows as "¥12.5",
        // with no rounding or formatting here.
        holder.tm_history_total_price.setText("¥" + shoppingHistoryModel.getTotalPrice());
        holder.tm_history_have_done.setText(shoppingHistoryModel.getOrderStatus());
        // The listener captures the model object rather than the position, so a recycled row
        // always opens the order it currently shows.
        holder.tm_shopping_history_item_layout.setOnClickListener(new HistoryItemClickListener(this, shoppingHistoryModel));
    }

    @Override
    public int getItemCount() {
        return shoppingHistoryModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView tm_history_img;
        TextView tm_history_name;
        TextView tm_history_total_num;
        TextView tm_history_total_price;
        TextView tm_history_time;
        LinearLayout tm_shopping_history_item_layout;
        TextView tm_history_have_done;

        public MyViewHolder(View view) {
            super(view);
            tm_history_img = (ImageView) view.findViewById(R.id.tm_history_img);
            tm_history_name = (TextView) view.findViewById(R.id.tm_history_name);
            tm_history_total_num = (TextView) view.findViewById(R.id.tm_history_total_num);
            tm_history_total_price = (TextView) view.findViewById(R.id.tm_history_total_price);
            tm_history_time = (TextView) view.findViewById(R.id.tm_history_time);
            tm_shopping_history_item_layout = (LinearLayout) view.findViewById(R.id.tm_shopping_history_item_layout);
            tm_history_have_done = (TextView) view.findViewById(R.id.tm_history_have_done);
        }
    }

    public HistoryAdapter(Context context, ArrayList<ShoppingHistoryModel> shoppingHistoryModelArrayList) {
        this.context = context;
        this.shoppingHistoryModelArrayList = shoppingHistoryModelArrayList;
    }
}
