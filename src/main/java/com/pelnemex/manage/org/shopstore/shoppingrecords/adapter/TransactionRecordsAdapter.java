/*
 * Lists transaction records from the kucun model, one row per period. Each row shows date texts,
 * two amount texts and a nested list of that period's details. onBindViewHolder sets the header
 * texts, installs a new TransactionRecordsDetailAdapter over the record's info list, and only then
 * writes the two date-related fields. The record list is taken by reference at construction and
 * sized through getItemCount.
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
import com.pelnemex.manage.org.shopstore.kucun.model.TransactionRecord;

import java.util.ArrayList;

public class TransactionRecordsAdapter extends RecyclerView.Adapter<TransactionRecordsAdapter.TransactionRecordsAdapterViewHolder> {
    private Context context;
    private ArrayList<TransactionRecord> transactionRecordArrayList;

    @Override
    public TransactionRecordsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses its own row layout, which holds tm_month_time in addition to the month and amount
        // views the other record rows have.
        return new TransactionRecordsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_transcation_record_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(TransactionRecordsAdapterViewHolder holder, int position) {
        TransactionRecord transactionRecord = transactionRecordArrayList.get(position);
        holder.tm_month.setText(transactionRecord.getCountDate());
        // tm_get_money takes getRefund and tm_pay_money takes getIncome, each passed to setText as
        // returned with no prefix.
        holder.tm_get_money.setText(transactionRecord.getRefund());
        holder.tm_pay_money.setText(transactionRecord.getIncome());
        // A fresh layout manager and inner adapter are set on each bind, so a recycled row never
        // shows an earlier record's details.
        holder.tm_item_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.tm_item_list.setAdapter(new TransactionRecordsDetailAdapter(context, transactionRecord.getInfo()));
        holder.tm_month_time.setText(transactionRecord.getCountDate());
        // tm_month is written twice in this method. This last call wins, so tm_month shows
        // getIsMonth while the count date appears in tm_month_time.
        holder.tm_month.setText(transactionRecord.getIsMonth());
    }

    @Override
    public int getItemCount() {
        return transactionRecordArrayList.size();
    }


    public TransactionRecordsAdapter(Context context, ArrayList<TransactionRecord> transactionRecords) {
        this.context = context;
        this.transactionRecordArrayList = transactionRecords;
    }

    public class TransactionRecordsAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView tm_month;

        TextView tm_pay_money;

        TextView tm_get_money;

        ImageView tm_next_arrow;

        RecyclerView tm_item_list;
        TextView tm_month_time;

        public TransactionRecordsAdapterViewHolder(View itemView) {
            super(itemView);
            tm_month = itemView.findViewById(R.id.tm_month);
            tm_pay_money = itemView.findViewById(R.id.tm_pay_money);
            tm_get_money = itemView.findViewById(R.id.tm_get_money);
            tm_next_arrow = itemView.findViewById(R.id.tm_next_arrow);
            tm_item_list = itemView.findViewById(R.id.tm_item_list);
            tm_month_time = itemView.findViewById(R.id.tm_month_time);
        }
    }
}
