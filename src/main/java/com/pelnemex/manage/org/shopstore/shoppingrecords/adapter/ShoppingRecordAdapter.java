/*
 * Lists shopping records grouped by pay time. Each row shows the group label, income and expense
 * totals, and a nested vertical list of that group's store entries. Unlike ContactRecordsAdapter,
 * the inner list uses ShoppingDetailAdapter, so tapping an inner entry opens its detail screen.
 * RecyclerView calls getItemCount, then onCreateViewHolder and onBindViewHolder for each visible
 * position.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.ShoppingRecordModel;

import java.util.ArrayList;

public class ShoppingRecordAdapter extends RecyclerView.Adapter<ShoppingRecordAdapter.ShoppingRecordViewHolder> {
    private ArrayList<ShoppingRecordModel> shoppingRecordModelArrayList;
    private Context context;


    @Override
    public ShoppingRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shopping_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShoppingRecordViewHolder holder, int position) {


        ShoppingRecordModel shoppingRecordModel = shoppingRecordModelArrayList.get(position);
        holder.tm_month.setText(shoppingRecordModel.getPayTime());
        // Prefixes are concatenated with the raw getter values, so an earning of 200 reads 收入:￥200
        // and an expenditure of 45 reads 支出:￥45.
        holder.tm_get_money.setText("收入:￥"+ shoppingRecordModel.getEarning());
        holder.tm_pay_money.setText("支出:￥" + shoppingRecordModel.getExpenditure());
        // The layout manager and the inner adapter are both replaced on every bind. Otherwise a
        // recycled holder would keep the previous group's entries.
        holder.tm_item_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.tm_item_list.setAdapter(new ShoppingDetailAdapter(context,shoppingRecordModel.getInfo()));
    }

    @Override
    public int getItemCount() {
        return shoppingRecordModelArrayList.size();
    }

    /**
     * Stores the caller's list without copying, so list changes need an adapter notify before they
     * appear.
     */
    public ShoppingRecordAdapter(Context context, ArrayList<ShoppingRecordModel> shoppingRecordModelArrayList) {
        this.context = context;
        this.shoppingRecordModelArrayList = shoppingRecordModelArrayList;
    }

    public class ShoppingRecordViewHolder extends RecyclerView.ViewHolder {

        TextView tm_month;

        TextView tm_pay_money;

        TextView tm_get_money;

        ImageView tm_next_arrow;
        RecyclerView tm_item_list;
        public ShoppingRecordViewHolder(View itemView) {
            super(itemView);
            tm_month = itemView.findViewById(R.id.tm_month);
            tm_pay_money = itemView.findViewById(R.id.tm_pay_money);
            tm_get_money = itemView.findViewById(R.id.tm_get_money);
            tm_next_arrow = itemView.findViewById(R.id.tm_next_arrow);
            tm_item_list = itemView.findViewById(R.id.tm_item_list);
        }
    }
}
