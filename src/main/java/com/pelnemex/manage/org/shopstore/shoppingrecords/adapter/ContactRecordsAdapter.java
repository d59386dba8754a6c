/*
 * Lists shopping records grouped by a pay-time label. Each row shows the label, an income total,
 * an expense total and a nested vertical list of that group's store entries. onBindViewHolder
 * fills the header texts, then gives the row's inner RecyclerView a fresh ContactDetailAdapter
 * over the record's info list, so the inner rows have no click handling. The outer list is held by
 * reference and sized by getItemCount.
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

public class ContactRecordsAdapter extends RecyclerView.Adapter<ContactRecordsAdapter.ContactRecordsViewHolder> {
    private ArrayList<ShoppingRecordModel> shoppingRecordModelArrayList;
    private Context context;


    @Override
    public ContactRecordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactRecordsViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shopping_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactRecordsViewHolder holder, int position) {


        ShoppingRecordModel shoppingRecordModel = shoppingRecordModelArrayList.get(position);
        holder.tm_month.setText(shoppingRecordModel.getPayTime());
        // Labels are built by concatenation, so an earning of 12.5 shows as 收入:￥12.5 and an
        // expenditure of 3 as 支出:￥3. If a getter returns null, the text reads 收入:￥null.
        holder.tm_get_money.setText("收入:￥"+ shoppingRecordModel.getEarning());
        holder.tm_pay_money.setText("支出:￥" + shoppingRecordModel.getExpenditure());
        // A new layout manager and adapter are set on every bind because holders are recycled.
        // Keeping the previous ones would leave another record's entries in this row.
        holder.tm_item_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.tm_item_list.setAdapter(new ContactDetailAdapter(context,shoppingRecordModel.getInfo()));
    }

    @Override
    public int getItemCount() {
        return shoppingRecordModelArrayList.size();
    }

    public ContactRecordsAdapter(Context context, ArrayList<ShoppingRecordModel> shoppingRecordModelArrayList) {
        this.context = context;
        this.shoppingRecordModelArrayList = shoppingRecordModelArrayList;
    }

    public class ContactRecordsViewHolder extends RecyclerView.ViewHolder {

        TextView tm_month;

        TextView tm_pay_money;

        TextView tm_get_money;

        ImageView tm_next_arrow;

        RecyclerView tm_item_list;

        public ContactRecordsViewHolder(View itemView) {
            super(itemView);
            tm_month = itemView.findViewById(R.id.tm_month);
            tm_pay_money = itemView.findViewById(R.id.tm_pay_money);
            tm_get_money = itemView.findViewById(R.id.tm_get_money);
            tm_next_arrow = itemView.findViewById(R.id.tm_next_arrow);
            tm_item_list = itemView.findViewById(R.id.tm_item_list);
        }
    }
}
