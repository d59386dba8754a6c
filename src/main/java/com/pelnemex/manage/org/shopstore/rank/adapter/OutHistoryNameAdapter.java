/*
 * Lists the goods name of each outgoing check model in the tm_shop_in_ku_item layout, the outgoing
 * counterpart of InHistoryNameAdapter. OutHistoryInfoAdapter shows the other fields of the same
 * OutModel.CheckModel records.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.rank.model.OutModel;

import java.util.ArrayList;

public class OutHistoryNameAdapter extends RecyclerView.Adapter<OutHistoryNameAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutModel.CheckModel> checkModelArrayList;

    @NonNull
    @Override
    public OutHistoryNameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item,parent,false);
        // Qualifying MyViewHolder with the adapter's name resolves to the same nested holder as
        // the unqualified form used in the sibling adapters.
        return new OutHistoryNameAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutHistoryNameAdapter.MyViewHolder holder, int position) {
        // Binding touches only the name view, so the row's other views keep their layout defaults.
        holder.tm_choose_goods.setText(checkModelArrayList.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list renders nothing.
        return checkModelArrayList.size();
    }

    public OutHistoryNameAdapter(Context context, ArrayList<OutModel.CheckModel> checkModelArrayList) {
        this.context = context;
        this.checkModelArrayList = checkModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_choose_goods;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_choose_goods=itemView.findViewById(R.id.tm_choose_goods);
        }
    }
}
