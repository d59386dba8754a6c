/*
 * Fills the inner list of one group shown by BackDataListShowAdapter, one row per info entry with
 * its create date, batch numbers, goods name, number and user name. Rows get no listeners, and the
 * adapter keeps no state beyond the list it is given, which it only reads.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.BackendDateListDetails;

import java.util.ArrayList;

public class BackDataListShowDetailAdapter extends RecyclerView.Adapter<BackDataListShowDetailAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference from the parent row's getInfo(); it must be non-null because getItemCount
     * calls size() on it, and an empty list gives an empty inner list.
     */
    private ArrayList<BackendDateListDetails.BackendDateListDetailsModel.BackEndDataInfoModel> backEndDataInfoModelArrayList;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_date_list_detail_iteam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every bind sets all five fields, so a recycled row never keeps text from the entry it
        // showed before.
        holder.tm_createDate.setText(backEndDataInfoModelArrayList.get(position).getCreateDate());
        holder.tm_batchNumberList.setText(backEndDataInfoModelArrayList.get(position).getBatchNumberList());
        holder.tm_goodsName.setText(backEndDataInfoModelArrayList.get(position).getGoodsName());
        holder.tm_number.setText(backEndDataInfoModelArrayList.get(position).getNumber());
        holder.tm_userName.setText(backEndDataInfoModelArrayList.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return backEndDataInfoModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_createDate;
        TextView tm_detail;
        TextView tm_goodsName;
        TextView tm_userName;
        TextView tm_batchNumberList;
        TextView tm_number;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tm_createDate = (TextView) itemView.findViewById(R.id.tm_createDate);
            tm_detail = (TextView) itemView.findViewById(R.id.tm_detail);
            tm_goodsName = (TextView) itemView.findViewById(R.id.tm_goodsName);
            tm_userName = (TextView) itemView.findViewById(R.id.tm_userName);
            tm_batchNumberList = (TextView) itemView.findViewById(R.id.tm_batchNumberList);
            tm_number = (TextView) itemView.findViewById(R.id.tm_number);


        }
    }

    /**
     * A fresh instance with a fresh list arrives on every parent bind, since
     * BackDataListShowAdapter builds one each time.
     */
    public BackDataListShowDetailAdapter(Context context, ArrayList<BackendDateListDetails.BackendDateListDetailsModel.BackEndDataInfoModel> backEndDataInfoModelArrayList) {
        this.context = context;
        this.backEndDataInfoModelArrayList = backEndDataInfoModelArrayList;
    }
}
